/*
 * Hides SignIn's panel, then opens the SignInPoi screen without passing any data in the intent.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class OpenSignInPoiListener implements View.OnClickListener {
	
	final SignIn signIn;
	
	OpenSignInPoiListener(SignIn signIn) {
		this.signIn = signIn;
	}
	
	@Override
	public void onClick(View v) {
		signIn.signinLayout.setVisibility(View.GONE);
	
		Intent intent = new Intent(signIn, SignInPoi.class);
		signIn.startActivity(intent);
	}
}
