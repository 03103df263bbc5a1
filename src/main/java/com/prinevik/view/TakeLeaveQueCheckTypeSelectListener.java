/*
 * Dialog callback that stores the chosen check-type index, shows the name at that index and closes
 * the dialog.
 */
package com.prinevik.view;

import android.content.DialogInterface;

class TakeLeaveQueCheckTypeSelectListener implements
		DialogInterface.OnClickListener {
	final TakeLeaveQue owner;

	TakeLeaveQueCheckTypeSelectListener(TakeLeaveQue takeLeaveQue) {
		this.owner = takeLeaveQue;
	}

	public void onClick(DialogInterface dialog, int which) {
		owner.selectedIndex = which;
		owner.checkTypeEdit.setText(owner.checkTypeNames[owner.selectedIndex]);
		// checkType holds the position as text, so choosing the third entry gives "2".
		owner.checkType = Integer.toString(owner.selectedIndex);
		dialog.dismiss();
	}
}
