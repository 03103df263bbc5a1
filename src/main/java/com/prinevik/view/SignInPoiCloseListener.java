/*
 * Finishes the SignInPoi activity when the attached view is clicked.
 */
package com.prinevik.view;

import android.view.View;

class SignInPoiCloseListener implements View.OnClickListener {
	
	final SignInPoi signInPoi;

	SignInPoiCloseListener(SignInPoi signInPoi) {
		this.signInPoi = signInPoi;
	}

	@Override
	public void onClick(View v) {
		signInPoi.finish();
	}
}
