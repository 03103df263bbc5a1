/*
 * Dialog callback for a leave-type choice on TakeLeaveQue. It stores the index, copies that
 * entry's "leaveTypeId" into leaveTypeId, shows the entry's name and closes the dialog.
 */
package com.prinevik.view;

import android.content.DialogInterface;

import java.util.Map;

class TakeLeaveQueLeaveTypeSelectListener implements
		DialogInterface.OnClickListener {
	final TakeLeaveQue owner;

	TakeLeaveQueLeaveTypeSelectListener(TakeLeaveQue takeLeaveQue) {
		this.owner = takeLeaveQue;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.leaveTypeIndex = which;
		// The index is used in both leaveList and leaveTypeNames, so the two must list the types
		// in the same order.
		owner.leaveTypeId = (String) ((Map) owner.leaveList.get(owner.leaveTypeIndex)).get("leaveTypeId");
		owner.leaveTypeEdit.setText(owner.leaveTypeNames[owner.leaveTypeIndex]);
		dialog.dismiss();
	}
}
