/*
 * Asks SignReportque to show its date picker whenever the attached view is clicked.
 */
package com.prinevik.view;

import android.view.View;

class SignReportDatePickListener implements View.OnClickListener {
	
	final SignReportque signReportque;

	SignReportDatePickListener(SignReportque signReportque) {
		this.signReportque = signReportque;
	}

	@Override
	public void onClick(View v) {
		signReportque.showDatePicker();
	}
}
