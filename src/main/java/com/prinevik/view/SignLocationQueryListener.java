package com.prinevik.view;

import android.view.View;

/**
 * Opens the date picker for the location query.
 */
class SignLocationQueryListener implements View.OnClickListener {
	
	final SignLocationque signLocationque;

	SignLocationQueryListener(SignLocationque signLocationque) {
		this.signLocationque = signLocationque;
	}

	@Override
	public void onClick(View v) {
		signLocationque.showDatePicker();
	}
}
