/*
 * Moves TaskManage back by one month, with January wrapping to December of the previous year. It
 * then requests that month's tasks, updates the title and rebuilds the grid.
 */
package com.prinevik.view;

import android.view.View;

class TaskManagePreviousMonthListener implements View.OnClickListener {
	final TaskManage owner;

	TaskManagePreviousMonthListener(TaskManage taskManage) {
		this.owner = taskManage;
	}

	public void onClick(View view) {
		if (owner.currentMonth > 1) {
			owner.currentMonth = owner.currentMonth - 1;
		} else {
			owner.currentMonth = 12;
			owner.currentYear = owner.currentYear - 1;
		}
		owner.requestMonthTasks();
		// The title text is the year, 年, the month and 月, so stepping back from January shows the
		// previous year with month 12.
		owner.titleView.setText(String.valueOf(owner.currentYear)+"年"+owner.currentMonth+"月");
		owner.buildCalendar(owner.currentYear, owner.currentMonth);
	}
}
