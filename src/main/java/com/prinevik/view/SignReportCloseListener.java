/*
 * Finishes the SignReportque activity when the attached view is clicked, which closes the report
 * screen.
 */
package com.prinevik.view;

import android.view.View;

class SignReportCloseListener implements View.OnClickListener {
	
	final SignReportque signReportque;

	SignReportCloseListener(SignReportque signReportque) {
		this.signReportque = signReportque;
	}

	@Override
	public void onClick(View v) {
		signReportque.finish();
	}
}
