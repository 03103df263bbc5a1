/*
 * Click handler that closes the TakeLeaveQue screen by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class TakeLeaveQueCloseListener implements View.OnClickListener {
	final TakeLeaveQue owner;

	TakeLeaveQueCloseListener(TakeLeaveQue takeLeaveQue) {
		this.owner = takeLeaveQue;
	}

	public void onClick(View view) {
		owner.finish();
	}
}
