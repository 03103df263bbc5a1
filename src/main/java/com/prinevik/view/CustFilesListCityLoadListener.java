package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

/**
 * Loads the cities of the chosen province. A province is selected when provinceId is non-empty.
 */
class CustFilesListCityLoadListener implements View.OnClickListener{

	/**
	 * requestType and AppConfig.urlIndex are both set to 45. An empty provinceId only shows a
	 * toast. cityList is requested once and reused while it is non-null.
	 */
	final CustFilesList activity;

	CustFilesListCityLoadListener(CustFilesList activity){
		this.activity = activity;
	}
	
	// 请求所选省份的城市列表；已有则直接显示城市对话框
	@Override public void onClick(View v){if(!activity.provinceId.equals("")){if(activity.cityList == null){activity.requestType = 45;AppConfig.urlIndex = 45;String req = "loginId=" + activity.currentUser.getLid() + "&companyId=" + AppConfig.companyId + "&operId=" + activity.currentUser.getOperId()+"&provinceId=" + activity.provinceId;activity.startRequest(req);}else{activity.showCityDialog();}}else{activity.showToast("请先选择省份");}}
}
