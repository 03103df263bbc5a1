package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

/**
 * Loads the areas of the chosen city. A city is selected when cityId is non-empty.
 */
class CustFilesListAreaLoadListener implements View.OnClickListener{

	/**
	 * requestType and AppConfig.urlIndex are both set to 46 before startRequest. areaList is
	 * cleared by the city dialog, so a new city triggers a fresh request.
	 */
	final CustFilesList activity;

	CustFilesListAreaLoadListener(CustFilesList activity){
		this.activity = activity;
	}
	
	// 请求所选城市的地区列表；已有则直接显示地区对话框
	@Override public void onClick(View v){if(!activity.cityId.equals("")){if(activity.areaList == null){activity.requestType = 46;AppConfig.urlIndex = 46;String req = "loginId=" + activity.currentUser.getLid() + "&companyId=" + AppConfig.companyId + "&operId=" + activity.currentUser.getOperId()+"&cityId=" + activity.cityId;activity.startRequest(req);}else{activity.showAreaDialog();}}else{activity.showToast("请先选择城市");}}
}
