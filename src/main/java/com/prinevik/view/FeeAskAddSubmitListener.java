package com.prinevik.view;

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
	@Override public void onClick(View v){if(activity.feeTypeEdit1.getText().toString().equals("")){activity.showMessage("请您输入标题");}else if(activity.amountEdit1.getText().toString().equals("")){activity.showMessage("请您输入地点");} else if(activity.remarkEdit1.getText().toString().equals("")){activity.showMessage("请您输入预算金额");}else if(activity.dateEdit1.getText().toString().equals("")){activity.showMessage("请您输入备注");}else if(activity.payerEdit1.getText().toString().equals("")){activity.showMessage("请您输入内容");}else{AppConfig.syncState = 28;String req = "loginId=" + activity.currentUser.getLoginId() + "&companyId=" + AppConfig.companyId+ "&operId=" + activity.currentUser.getOperId()+ "&title=" + activity.feeTypeEdit1.getText().toString()+ "&contents=" + activity.payerEdit1.getText().toString()+ "&locale=" + activity.amountEdit1.getText().toString()+ "&fee=" + activity.remarkEdit1.getText().toString()+ "&msg=" + activity.dateEdit1.getText().toString();activity.sendRequest(req);}}
}
