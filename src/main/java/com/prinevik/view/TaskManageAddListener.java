/*
 * Click handler on TaskManage that opens the TaskAdd activity.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class TaskManageAddListener implements View.OnClickListener {
	final TaskManage owner;

	TaskManageAddListener(TaskManage taskManage) {
		this.owner = taskManage;
	}

	public void onClick(View view) {
		Intent intent = new Intent(owner, TaskAdd.class);
		owner.startActivity(intent);
	}
}
