/*
 * Click handler that closes the TaskList screen by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class TaskListCloseListener implements View.OnClickListener {
	final TaskList owner;

	TaskListCloseListener(TaskList taskList) {
		this.owner = taskList;
	}

	public void onClick(View view) {
		owner.finish();
	}
}
