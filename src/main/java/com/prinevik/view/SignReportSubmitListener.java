/*
 * Starts the report query for the selected day and sends the date as queDate. An empty time field
 * shows a toast and sends nothing.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class SignReportSubmitListener implements View.OnClickListener {
	
	final SignReportque signReportque;

	SignReportSubmitListener(SignReportque signReportque) {
		this.signReportque = signReportque;
	}

	@Override
	public void onClick(View v) {
		if (signReportque.timeView.getText().toString().equals("")) {
			signReportque.showToast("请选选择时间");
		} else {

			// urlIndex is a shared static field, so it is set immediately before startRequest is
			// called.
			AppConfig.urlIndex = 22;

			String query = "loginId=" + signReportque.userInfo.getLid() + "&companyId=" + AppConfig.companyId + 
					"&operId=" + signReportque.userInfo.getOperId() + "&queDate=" + signReportque.timeView.getText().toString();

			signReportque.startRequest(query);
		}
	}
}
