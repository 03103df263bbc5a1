/*
 * Validates and submits a new fee request. Title, place, budget, remark and content are checked in
 * that order, and only the first empty one is reported. When all are filled, each is URI-encoded
 * and sent as request 28 with the user's ids; the encoding keeps an "&" or "=" in the text from
 * splitting the query.
 */
package com.prinevik.view;

import android.net.Uri;
import android.view.View;

import com.prinevik.config.AppConfig;

class FeeAskAddSubmitListener implements View.OnClickListener{

	final FeeAskAdd activity;

	FeeAskAddSubmitListener(FeeAskAdd activity){
		this.activity = activity;
	}
	
	// 标题、地点、预算金额、备注、内容中有一项为空则提示，否则执行提交请求
	@Override public void onClick(View v){if(activity.titleEdit.getText().toString().equals("")){activity.showToast("请您输入标题");}else if(activity.localeEdit.getText().toString().equals("")){activity.showToast("请您输入地点");} else if(activity.feeEdit.getText().toString().equals("")){activity.showToast("请您输入预算金额");}else if(activity.msgEdit.getText().toString().equals("")){activity.showToast("请您输入备注");}else if(activity.contentsEdit.getText().toString().equals("")){activity.showToast("请您输入内容");}else{AppConfig.urlIndex = 28;String req = "loginId=" + activity.currentUser.getLid() + "&companyId=" + AppConfig.companyId+ "&operId=" + activity.currentUser.getOperId()+ "&title=" + Uri.encode(activity.titleEdit.getText().toString())+ "&contents=" + Uri.encode(activity.contentsEdit.getText().toString())+ "&locale=" + Uri.encode(activity.localeEdit.getText().toString())+ "&fee=" + Uri.encode(activity.feeEdit.getText().toString())+ "&msg=" + Uri.encode(activity.msgEdit.getText().toString());activity.startRequest(req);}}
}
