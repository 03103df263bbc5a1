/*
 * Cancels the dialog it was built with on each click. Cancelling runs any cancel listener
 * registered on that dialog before it is dismissed.
 */
package com.prinevik.view;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
	
	final SignIn signIn;
	private final Dialog dialog;

	DialogCancelListener(SignIn signIn, Dialog dialog) {
		this.signIn = signIn;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
