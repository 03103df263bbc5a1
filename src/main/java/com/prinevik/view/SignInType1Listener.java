/*
 * Signs in with type code "1" and the fourth label; a labels array shorter than four entries fails
 * here.
 */
package com.prinevik.view;

import android.view.View;

class SignInType1Listener implements View.OnClickListener {
	
	final SignIn signIn;
	private final String[] labels;

	SignInType1Listener(SignIn signIn, String[] labels) {
		this.signIn = signIn;
		this.labels = labels;
	}

	@Override
	public void onClick(View v) {
		signIn.signIn("1", labels[3]);
	}
}
