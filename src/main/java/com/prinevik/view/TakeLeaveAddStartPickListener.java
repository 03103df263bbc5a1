/*
 * Click handler that asks TakeLeaveAdd to show its date picker with type 1.
 */
package com.prinevik.view;

import android.view.View;

class TakeLeaveAddStartPickListener implements View.OnClickListener {
	final TakeLeaveAdd owner;

	TakeLeaveAddStartPickListener(TakeLeaveAdd takeLeaveAdd) {
		this.owner = takeLeaveAdd;
	}

	public void onClick(View view) {
		owner.showDatePicker(1);
	}
}
