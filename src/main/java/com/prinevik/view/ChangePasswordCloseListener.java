package com.prinevik.view;

import android.view.View;

/**
 * Closes the ChangePassword activity.
 */
class ChangePasswordCloseListener implements View.OnClickListener {
	final ChangePassword password;
	ChangePasswordCloseListener(ChangePassword context) {
		this.password = context;
	}
	public void onClick(View paramView) {
		password.finish();
	}
}
