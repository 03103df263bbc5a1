/*
 * Click handler on TaskList that opens the TaskAdd activity, where a new task is entered.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class TaskListAddListener implements View.OnClickListener {

	final TaskList owner;

	TaskListAddListener(TaskList taskList) {
		this.owner = taskList;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner, TaskAdd.class);
		owner.startActivity(intent);
	}

}
