/*
 * Signs in with type code "4" and a fixed second argument "0", so it needs no labels.
 */
package com.prinevik.view;

import android.view.View;

class SignInType4Listener implements View.OnClickListener {
	
	final SignIn signIn;

	SignInType4Listener(SignIn signIn) {
		this.signIn = signIn;
	}

	@Override
	public void onClick(View v) {
		signIn.signIn("4", "0");
	}
}
