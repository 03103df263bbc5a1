/*
 * Click handler for the leave-type field on TakeLeaveQue. It requests the leave types while
 * leaveList is null and otherwise shows the selection dialog.
 */
package com.prinevik.view;

import android.view.View;

class TakeLeaveQueLeaveTypeClickListener implements View.OnClickListener {
	final TakeLeaveQue owner;

	TakeLeaveQueLeaveTypeClickListener(TakeLeaveQue takeLeaveQue) {
		this.owner = takeLeaveQue;
	}

	public void onClick(View view) {
		if (owner.leaveList == null)
			owner.requestLeaveTypes();
		else
			owner.showLeaveTypeDialog();
	}
}
