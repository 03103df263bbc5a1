/*
 * Closes the ChangePassword screen when its view is clicked, with nothing saved or sent first.
 */
package com.prinevik.view;

import android.view.View;

class ChangePasswordCloseListener implements View.OnClickListener {
	final ChangePassword changePassword;
	ChangePasswordCloseListener(ChangePassword context) {
		this.changePassword = context;
	}
	public void onClick(View paramView) {
		changePassword.finish();
	}
}
