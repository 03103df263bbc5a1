package com.prinevik.view;

import android.content.Intent;
import android.view.View;

/**
 * Starts the system camera; its result returns to SignIn under request code CAMERA_WITH_DATA.
 */
class CaptureImageListener implements View.OnClickListener {
	
	final SignIn signIn;

	CaptureImageListener(SignIn signIn) {
		
		this.signIn = signIn;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		signIn.startActivityForResult(intent, SignIn.CAMERA_WITH_DATA);
	}
}
