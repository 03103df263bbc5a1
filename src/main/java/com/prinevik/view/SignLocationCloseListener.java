/*
 * Closes the SignLocationque screen by finishing the activity when the attached view is clicked.
 */
package com.prinevik.view;

import android.view.View;

class SignLocationCloseListener implements View.OnClickListener {
	
	final SignLocationque signLocationque;

	SignLocationCloseListener(SignLocationque signLocationque) {
		this.signLocationque = signLocationque;
	}

	@Override
	public void onClick(View v) {
		signLocationque.finish();
	}
}
