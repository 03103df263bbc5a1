/*
 * Handles a tap on a calendar cell. It scans TaskManage's tasks for one whose execTime falls on
 * the tapped day in the current month and year. For the first match it opens TaskList, passing
 * that date under "teskTime".
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.HashMap;
import java.util.Map;

class TaskManageDayClickListener implements AdapterView.OnItemClickListener {
	final TaskManage owner;

	TaskManageDayClickListener(TaskManage taskManage) {
		this.owner = taskManage;
	}

	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		GridView gridView = (GridView) adapter;
		HashMap<String, Object> map = (HashMap<String, Object>) gridView
				.getItemAtPosition(position);
		for (int i = 0; i < owner.tasks.size(); i ++){
			String data = owner.formatDate((String) ((Map) owner.tasks.get(i)).get("execTime"));	
			// formatted date is month/day/year
			String[] dateval = data.split("/");
			// The parts are parsed as integers, so a day part of "05" becomes 5 and matches a cell
			// whose date text is "5".
			int year = Integer.parseInt(dateval[2]);
			int month = Integer.parseInt(dateval[0]);
			int day = Integer.parseInt(dateval[1]);
			if (map.get("date").toString().equals(Integer.toString(day)) 
					&& owner.currentYear == year 
					&& owner.currentMonth == month) {				

				Intent intent = new Intent();
				intent.setClass(owner, TaskList.class);
				// The extra joins the formatted parts in the order year, month, day and keeps
				// whatever padding formatDate produced.
				intent.putExtra("teskTime", dateval[2]+dateval[0]+dateval[1]);
				owner.startActivity(intent);
				// Only the first match opens a screen; if no task matches, the tap does nothing.
				break;
			}
		}
	}
}
