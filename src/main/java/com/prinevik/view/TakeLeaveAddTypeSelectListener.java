/*
 * Dialog callback for a leave-type choice. It stores the chosen index, copies that entry's
 * "leaveTypeId" into selectedType, shows the entry's name and closes the dialog.
 */
package com.prinevik.view;

import android.content.DialogInterface;

import java.util.Map;

class TakeLeaveAddTypeSelectListener implements
		DialogInterface.OnClickListener {
	final TakeLeaveAdd owner;

	TakeLeaveAddTypeSelectListener(TakeLeaveAdd takeLeaveAdd) {
		this.owner = takeLeaveAdd;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.selectedIndex = which;
		// The same index is used in leaveTypes and leaveTypeNames, so both must hold the entries
		// in the same order.
		owner.selectedType = (String) ((Map) owner.leaveTypes.get(owner.selectedIndex))
				.get("leaveTypeId");
		owner.leaveTypeEdit.setText(owner.leaveTypeNames[owner.selectedIndex]);
		dialog.dismiss();
	}
}
