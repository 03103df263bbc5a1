/*
 * Signs in with type code "2" and passes labels[3], so labels needs at least four elements.
 */
package com.prinevik.view;

import android.view.View;

class SignInType2Listener implements View.OnClickListener {
	
	final SignIn signIn;
	private final String[] labels;

	SignInType2Listener(SignIn signIn, String[] labels) {
		this.signIn = signIn;
		this.labels = labels;
	}

	@Override
	public void onClick(View v) {
		signIn.signIn("2", labels[3]);
	}
}
