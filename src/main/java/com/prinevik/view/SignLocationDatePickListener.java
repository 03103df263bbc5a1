/*
 * Asks SignLocationque to show its date picker whenever the attached view is clicked.
 */
package com.prinevik.view;

import android.view.View;

class SignLocationDatePickListener implements View.OnClickListener {
	
	final SignLocationque signLocationque;

	SignLocationDatePickListener(SignLocationque signLocationque) {
		this.signLocationque = signLocationque;
	}

	@Override
	public void onClick(View v) {
		signLocationque.showDatePicker();
	}
}
