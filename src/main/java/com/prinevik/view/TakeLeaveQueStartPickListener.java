/*
 * Click handler that asks TakeLeaveQue to show its date picker with type 1.
 */
package com.prinevik.view;

import android.view.View;

class TakeLeaveQueStartPickListener implements View.OnClickListener {
	final TakeLeaveQue owner;

	TakeLeaveQueStartPickListener(TakeLeaveQue takeLeaveQue) {
		this.owner = takeLeaveQue;
	}

	public void onClick(View view) {
		owner.showDatePicker(1);
	}
}
