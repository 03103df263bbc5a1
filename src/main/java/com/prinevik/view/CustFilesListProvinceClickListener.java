/*
 * Loads provinces lazily. While provinceList is null, a click sends request type 44 with the
 * user's login, company and operator ids. Once provinceList is non-null, the click shows the
 * province dialog instead.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class CustFilesListProvinceClickListener implements View.OnClickListener{

	final CustFilesList activity;

	CustFilesListProvinceClickListener(CustFilesList activity){
		this.activity = activity;
	}
	
	// 省份集合为空时请求获取；否则显示省份对话框
	@Override public void onClick(View v){if(activity.provinceList == null){activity.requestType = 44;AppConfig.urlIndex = 44;String req = "loginId=" + activity.currentUser.getLid() + "&companyId=" + AppConfig.companyId + "&operId=" + activity.currentUser.getOperId();activity.startRequest(req);}else{activity.showProvinceDialog();}}
}
