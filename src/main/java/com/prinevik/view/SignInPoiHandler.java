/*
 * Handler bound to SignInPoi whose handleMessage is empty, so received messages have no effect.
 */
package com.prinevik.view;

import android.os.Handler;
import android.os.Message;

class SignInPoiHandler extends Handler {
	
	final SignInPoi signInPoi;

	SignInPoiHandler(SignInPoi signInPoi) {
		this.signInPoi = signInPoi;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
