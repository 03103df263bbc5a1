/*
 * Click handler that closes the TaskDetail screen by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class TaskDetailCloseListener implements View.OnClickListener {
	final TaskDetail owner;

	TaskDetailCloseListener(TaskDetail taskDetail) {
		this.owner = taskDetail;
	}

	public void onClick(View view) {
		owner.finish();
	}
}
