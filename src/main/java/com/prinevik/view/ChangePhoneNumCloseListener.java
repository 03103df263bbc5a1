package com.prinevik.view;

import android.view.View;

/**
 * Closes the ChangePhoneNum activity.
 */
class ChangePhoneNumCloseListener implements View.OnClickListener {
	final ChangePhoneNum num;
	ChangePhoneNumCloseListener(ChangePhoneNum context) {
		this.num = context;
	}
	public void onClick(View paramView) {
		num.finish();
	}
}
