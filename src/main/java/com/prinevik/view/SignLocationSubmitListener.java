/*
 * Requests the sign-in log for the chosen day. While the time field is empty it shows a toast and
 * sends nothing.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class SignLocationSubmitListener implements View.OnClickListener {
	
	final SignLocationque signLocationque;

	SignLocationSubmitListener(SignLocationque signLocationque) {
		this.signLocationque = signLocationque;
	}

	@Override
	public void onClick(View v) {
		if (signLocationque.timeView.getText().toString().equals("")) {
			signLocationque.showToast("请选选择时间");
		} else {

			AppConfig.urlIndex = 20;

			// The query carries the user's login id, operator id, the company id and the picked
			// day, which is sent unchanged as signDate.
			String query = "loginId=" + signLocationque.userInfo.getLid() + "&companyId=" + AppConfig.companyId + 
					"&operId=" + signLocationque.userInfo.getOperId() + "&signDate=" + signLocationque.timeView.getText().toString();

			signLocationque.startRequest(query);
		}
	}
}
