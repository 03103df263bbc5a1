/*
 * Opens TaskDetail for a tapped task. The task's title, contents, createOper and createTime are
 * copied as strings into the intent extras.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class TaskListItemClickListener implements AdapterView.OnItemClickListener {
	final TaskList owner;

	TaskListItemClickListener(TaskList taskList) {
		this.owner = taskList;
	}

	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		ListView listView = (ListView) adapter;
		// The tapped item must be a HashMap, and each of the four keys must hold a non-null value,
		// or toString throws a NullPointerException.
		HashMap<String, Object> map = (HashMap<String, Object>) listView
				.getItemAtPosition(position);
		Intent intent = new Intent(owner, TaskDetail.class);
		Bundle bundle = new Bundle();
		bundle.putString("title", map.get("title").toString());
		bundle.putString("contents", map.get("contents").toString());
		bundle.putString("createOper", map.get("createOper").toString());
		bundle.putString("createTime", map.get("createTime").toString());
		
		intent.putExtras(bundle);
		owner.startActivity(intent);
	}
}
