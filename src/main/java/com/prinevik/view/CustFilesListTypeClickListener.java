/*
 * Loads customer types lazily. While custTypeList is null, a click sends request type 40 with the
 * user's login, company and operator ids. Once custTypeList is non-null, the click shows the type
 * dialog.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class CustFilesListTypeClickListener implements View.OnClickListener{

	final CustFilesList activity;

	CustFilesListTypeClickListener(CustFilesList activity){
		this.activity = activity;
	}
	
	// 客户类型集合为空时请求获取；否则显示客户类型对话框
	@Override public void onClick(View v){if(activity.custTypeList == null){activity.requestType = 40;AppConfig.urlIndex = 40;String req ="loginId=" + activity.currentUser.getLid() + "&companyId=" + AppConfig.companyId + "&operId=" + activity.currentUser.getOperId();activity.startRequest(req);}else{activity.showCustTypeDialog();}}
}
