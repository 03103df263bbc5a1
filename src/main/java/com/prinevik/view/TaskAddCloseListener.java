/*
 * Click handler that closes the TaskAdd screen by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class TaskAddCloseListener implements View.OnClickListener {
	final TaskAdd owner;

	TaskAddCloseListener(TaskAdd taskAdd) {
		this.owner = taskAdd;
	}

	public void onClick(View view) {
		owner.finish();
	}
}
