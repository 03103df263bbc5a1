/*
 * Sends the actual fee for the shown request as request 29, keyed by the feeAskID extra. With no
 * extras the click does nothing, and the fee text is sent as typed, even when empty.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class FeeAskDetailSubmitListener implements View.OnClickListener{

	final FeeAskDetail activity;

	FeeAskDetailSubmitListener(FeeAskDetail activity){
		this.activity = activity;
	}
	
	// 申请单信息存在时，提交实支费用
	@Override
	public void onClick(View v) {
		if (activity.extras != null) {
			AppConfig.urlIndex = 29;
			String req = "loginId=" + activity.currentUser.getLid()
					+ "&companyId=" + AppConfig.companyId + "&operId="
					+ activity.currentUser.getOperId() + "&feeAskId="
					+ activity.extras.getString("feeAskID") + "&factFee="
					+ activity.factFeeEdit.getText().toString();
			activity.startRequest(req);
		}
	}
}
