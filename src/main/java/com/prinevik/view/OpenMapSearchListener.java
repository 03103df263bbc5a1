/*
 * Hides SignIn's panel before starting MapSearch, so the panel is not left open behind the new
 * screen.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class OpenMapSearchListener implements View.OnClickListener {
	
	final SignIn signIn;

	OpenMapSearchListener(SignIn signIn) {
		this.signIn = signIn;
	}

	@Override
	public void onClick(View v) {
		signIn.signinLayout.setVisibility(View.GONE);
		Intent intent = new Intent(signIn, MapSearch.class);
		signIn.startActivity(intent);
	}
}
