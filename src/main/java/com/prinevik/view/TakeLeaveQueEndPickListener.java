/*
 * Click handler that asks TakeLeaveQue to show its date picker with type 2.
 */
package com.prinevik.view;

import android.view.View;

class TakeLeaveQueEndPickListener implements View.OnClickListener {
	final TakeLeaveQue owner;

	TakeLeaveQueEndPickListener(TakeLeaveQue takeLeaveQue) {
		this.owner = takeLeaveQue;
	}

	public void onClick(View view) {
		owner.showDatePicker(2);
	}
}
