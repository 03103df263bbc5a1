/*
 * Opens TakelleavedDetail for a tapped leave entry. The entry's map values are copied as strings
 * into a Bundle that is attached to the intent as extras.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class TakeLeaveQueItemClickListener implements AdapterView.OnItemClickListener {
	final TakeLeaveQue owner;

	TakeLeaveQueItemClickListener(TakeLeaveQue takeLeaveQue) {
		this.owner = takeLeaveQue;
	}

	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		ListView listView = (ListView) adapter;
		// The tapped item must be a HashMap, and every key read below must hold a non-null value,
		// or toString throws a NullPointerException.
		HashMap<String, Object> map = (HashMap<String, Object>) listView
				.getItemAtPosition(position);
		
		Intent intent = new Intent(owner, TakelleavedDetail.class);
		Bundle bundle = new Bundle();
		bundle.putString("contents", map.get("contents").toString());
		bundle.putString("startTime", map.get("startTime").toString());
		bundle.putString("endTime", map.get("endTime").toString());
		bundle.putString("checkOper", map.get("checkOper").toString());
		bundle.putString("createTime", map.get("createTime").toString());
		bundle.putString("checkType", map.get("checkType").toString());
		bundle.putString("checkMsg", map.get("checkMsg").toString());
		bundle.putString("createTime", map.get("createTime").toString());
		bundle.putString("leaveTypeName", map.get("leaveTypeName").toString());
		
		intent.putExtras(bundle);
		owner.startActivity(intent);
	}
}
