/*
 * Click handler that closes the TakeLeaveAdd screen by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class TakeLeaveAddCloseListener implements View.OnClickListener {
	final TakeLeaveAdd owner;

	TakeLeaveAddCloseListener(TakeLeaveAdd takeLeaveAdd) {
		this.owner = takeLeaveAdd;
	}

	public void onClick(View view) {
		owner.finish();
	}
}
