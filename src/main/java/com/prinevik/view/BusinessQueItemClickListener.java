/*
 * Opens BusinessDetail for the tapped row of the BusinessQue list. The row is read back as a map
 * of strings, and ten of its entries are copied under the same keys into a Bundle that becomes the
 * new screen's intent extras. Among them are checkType and businessId, the keys that
 * BusinessDetailCheckListener and BusinessDetailConfirmListener read from detail.extras.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class BusinessQueItemClickListener implements AdapterView.OnItemClickListener {
	final BusinessQue que;
	BusinessQueItemClickListener(BusinessQue context) {
		this.que = context;
	}
	public void onItemClick(AdapterView<?> parent, View view, int i, long arg3) {
		ListView listView = (ListView) parent;
		// The cast is unchecked, so it relies on the list's adapter returning HashMap<String,
		// String> rows.
		HashMap<String, String> map = (HashMap<String, String>) listView
				.getItemAtPosition(i);
		Intent businessDetail = new Intent(que, BusinessDetail.class);
		Bundle extras = new Bundle();
		// Each key must be present: a missing key makes map.get return null, and the toString call
		// then throws NullPointerException.
		extras.putString("title", map.get("title").toString());
		extras.putString("contents", map.get("contents").toString());
		extras.putString("businessDate", map.get("businessDate").toString());
		extras.putString("checkOper", map.get("checkOper").toString());
		extras.putString("checkType", map.get("checkType").toString());
		extras.putString("checkMsg", map.get("checkMsg").toString());
		extras.putString("createTime", map.get("createTime").toString());
		extras.putString("startLoc", map.get("startLoc").toString());
		extras.putString("endLoc", map.get("endLoc").toString());
		extras.putString("businessId", map.get("businessId").toString());

		businessDetail.putExtras(extras);
		que.startActivity(businessDetail);
	}
}
