package com.prinevik.view;

import android.net.Uri;
import android.view.View;

import com.prinevik.config.AppConfig;

/**
 * Submits a new fee request.
 */
class FeeAskAddSubmitListener implements View.OnClickListener{

	final FeeAskAdd activity;

	FeeAskAddSubmitListener(FeeAskAdd activity){
		this.activity = activity;
	}
	
	// 标题、地点、预算金额、备注、内容中有一项为空则提示，否则执行提交请求
	@Override public void onClick(View v){if(activity.feeTypeEdit.getText().toString().equals("")){activity.showToast("请您输入标题");}else if(activity.amountEdit.getText().toString().equals("")){activity.showToast("请您输入地点");} else if(activity.remarkEdit.getText().toString().equals("")){activity.showToast("请您输入预算金额");}else if(activity.dateEdit.getText().toString().equals("")){activity.showToast("请您输入备注");}else if(activity.payerEdit.getText().toString().equals("")){activity.showToast("请您输入内容");}else{AppConfig.syncState = 28;String req = "loginId=" + activity.currentUser.getLid() + "&companyId=" + AppConfig.companyId+ "&operId=" + activity.currentUser.getOperId()+ "&title=" + Uri.encode(activity.feeTypeEdit.getText().toString())+ "&contents=" + Uri.encode(activity.payerEdit.getText().toString())+ "&locale=" + Uri.encode(activity.amountEdit.getText().toString())+ "&fee=" + Uri.encode(activity.remarkEdit.getText().toString())+ "&msg=" + Uri.encode(activity.dateEdit.getText().toString());activity.startRequest(req);}}
}
