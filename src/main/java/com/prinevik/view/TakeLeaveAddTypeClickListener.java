/*
 * Click handler for the leave-type field. It loads the leave types while leaveTypes is null and
 * otherwise shows the selection dialog.
 */
package com.prinevik.view;

import android.view.View;

class TakeLeaveAddTypeClickListener implements View.OnClickListener {
	final TakeLeaveAdd owner;

	TakeLeaveAddTypeClickListener(TakeLeaveAdd takeLeaveAdd) {
		this.owner = takeLeaveAdd;
	}

	public void onClick(View view) {
		if (owner.leaveTypes == null)
			owner.loadLeaveTypes();
		else
			owner.showLeaveTypeDialog();
	}
}
