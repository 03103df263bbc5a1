package com.prinevik.view;

import android.view.View;

/**
 * Click handler that asks TaskAdd to show its date picker with type 1.
 */
class TaskAddStartPickListener implements View.OnClickListener {
	final TaskAdd owner;

	TaskAddStartPickListener(TaskAdd taskAdd) {
		this.owner = taskAdd;
	}

	public void onClick(View view) {
		owner.showDatePicker(1);
	}
}
