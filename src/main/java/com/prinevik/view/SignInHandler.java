/*
 * Handler bound to SignIn. Its handleMessage is empty, so every message it receives is dropped.
 */
package com.prinevik.view;

import android.os.Handler;
import android.os.Message;

class SignInHandler extends Handler {
	
	final SignIn signIn;

	SignInHandler(SignIn signIn) {
		this.signIn = signIn;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
