/*
 * Handles a choice in BusinessQue's status dialog. It stores the chosen index, shows statusOptions
 * at that index in statusEdit, and keeps checkType as the index in decimal text, so item 2 gives
 * "2".
 */
package com.prinevik.view;

import android.content.DialogInterface;

class BusinessQueItemSelectListener implements DialogInterface.OnClickListener {
	final BusinessQue que;
	BusinessQueItemSelectListener(BusinessQue context) {
		this.que = context;
	}
	public void onClick(DialogInterface dialog, int item) {
		que.selectedStatus = item;
		que.statusEdit.setText(que.statusOptions[que.selectedStatus]);
		que.checkType = Integer.toString(que.selectedStatus);
		dialog.dismiss();
	}
}
