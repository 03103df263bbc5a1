/*
 * Hides the sign-in panel, asks the location client for a fresh fix, and reopens the sign dialog
 * with an empty snippet.
 */
package com.prinevik.view;

import android.view.View;

class LocateAgainListener implements View.OnClickListener {
	
	final SignIn signIn;

	LocateAgainListener(SignIn signIn) {
		this.signIn = signIn;
	}

	@Override
	public void onClick(View v) {
		signIn.signinLayout.setVisibility(View.GONE);
		signIn.locationClient.requestLocation();
		signIn.showSignDialog("");
	}
}
