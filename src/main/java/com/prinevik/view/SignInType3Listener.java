/*
 * Signs in with type code "3" and the fourth label, which requires labels to have four or more
 * entries.
 */
package com.prinevik.view;

import android.view.View;

class SignInType3Listener implements View.OnClickListener {
	
	final SignIn signIn;
	private final String[] labels;

	SignInType3Listener(SignIn signIn, String[] labels) {
		this.signIn = signIn;
		this.labels = labels;
	}

	@Override
	public void onClick(View v) {
		signIn.signIn("3", labels[3]);
	}
}
