/*
 * Flips SignIn's sign-in panel between shown and gone. A panel that is INVISIBLE counts as hidden
 * and becomes VISIBLE.
 */
package com.prinevik.view;

import android.view.View;

class TogglePanelListener implements View.OnClickListener {
	
	final SignIn signIn;

	TogglePanelListener(SignIn signIn) {
		this.signIn = signIn;
	}

	@Override
	public void onClick(View v) {
		if (signIn.signinLayout.getVisibility() == View.VISIBLE) {
			signIn.signinLayout.setVisibility(View.GONE);
		} else {
			signIn.signinLayout.setVisibility(View.VISIBLE);
		}
	}
}
