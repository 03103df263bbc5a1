/*
 * Starts the SignLocationque activity from SignInPoi with a bare intent. SignInPoi keeps running,
 * and no extras are attached.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class OpenSignLocationListener implements View.OnClickListener {

	final SignInPoi signInPoi;

	OpenSignLocationListener(SignInPoi signInPoi) {
		this.signInPoi = signInPoi;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(signInPoi, SignLocationque.class);
		signInPoi.startActivity(intent);
	}
}
