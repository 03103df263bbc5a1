package com.prinevik.view;

import android.view.View;

/**
 * Click handler that asks TaskAdd to show its date picker with type 2.
 */
class TaskAddEndPickListener implements View.OnClickListener {
	final TaskAdd owner;

	TaskAddEndPickListener(TaskAdd taskAdd) {
		this.owner = taskAdd;
	}

	public void onClick(View view) {
		owner.showDatePicker(2);
	}
}
