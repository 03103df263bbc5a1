/*
 * Click handler that asks TakeLeaveAdd to show its date picker with type 2.
 */
package com.prinevik.view;

import android.view.View;

class TakeLeaveAddEndPickListener implements View.OnClickListener {
	final TakeLeaveAdd owner;

	TakeLeaveAddEndPickListener(TakeLeaveAdd takeLeaveAdd) {
		this.owner = takeLeaveAdd;
	}

	public void onClick(View view) {
		owner.showDatePicker(2);
	}
}
