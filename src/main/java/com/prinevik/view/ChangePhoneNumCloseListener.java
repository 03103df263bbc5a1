/*
 * Closes the ChangePhoneNum screen when its view is clicked, with nothing saved or sent first.
 */
package com.prinevik.view;

import android.view.View;

class ChangePhoneNumCloseListener implements View.OnClickListener {
	final ChangePhoneNum changePhoneNum;
	ChangePhoneNumCloseListener(ChangePhoneNum context) {
		this.changePhoneNum = context;
	}
	public void onClick(View paramView) {
		changePhoneNum.finish();
	}
}
