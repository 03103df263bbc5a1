/*
 * Submits the daily report. Empty content shows a prompt and sends nothing; otherwise request type
 * 21 is set on both the activity and AppConfig, and the content is appended to the query as typed.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class DailyManageSubmitListener implements View.OnClickListener{

	final DailyManage activity;

	DailyManageSubmitListener(DailyManage activity){
		this.activity = activity;
	}
	
	// 如果日报内容为空，提示，否则执行提交请求
	@Override public void onClick(View v){if(activity.contentEdit.getText().toString().equals("")){activity.showToast("请输入日报内容");}else{activity.requestType = 21;AppConfig.urlIndex = 21;String req = "loginId=" + activity.currentUser.getLid() + "&companyId=" + AppConfig.companyId + "&operId=" + activity.currentUser.getOperId()+ "&contents=" + activity.contentEdit.getText().toString();activity.startRequest(req);}}
}
