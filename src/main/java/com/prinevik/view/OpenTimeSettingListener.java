/*
 * Hides SignIn's panel and launches TimeSetting. The panel stays gone until something makes it
 * visible again, such as TogglePanelListener.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class OpenTimeSettingListener implements View.OnClickListener {
	
	final SignIn signIn;

	OpenTimeSettingListener(SignIn signIn) {
		this.signIn = signIn;
	}

	@Override
	public void onClick(View v) {
		signIn.signinLayout.setVisibility(View.GONE);
		Intent intent = new Intent(signIn, TimeSetting.class);
		signIn.startActivity(intent);
	}
}
