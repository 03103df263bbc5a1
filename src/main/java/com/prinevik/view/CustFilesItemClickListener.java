/*
 * Turns a tapped customer row into the detail screen. The row's HashMap is read from the ListView
 * by position, eighteen of its values are copied as strings into a Bundle, and CustfilesDetail is
 * started with those extras. CustfilesDetailEditListener reads the same eighteen keys back from
 * its screen's intentExtras.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class CustFilesItemClickListener implements AdapterView.OnItemClickListener{

	final CustFilesList activity;

	CustFilesItemClickListener(CustFilesList activity){
		this.activity = activity;
	}
	
	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id){
	 	// The parent is cast to ListView, so this listener only works on a ListView, and
	 	// getItemAtPosition must return a HashMap row.
	 	ListView listView = (ListView) parent;  
		@SuppressWarnings("rawtypes")
		HashMap map = (HashMap)listView.getItemAtPosition(position);
		Intent detailIntent = new Intent(activity,CustfilesDetail.class);
		Bundle detailIntentExtras = new Bundle();
		// Each value goes through toString, so every key below must be present with a non-null
		// value; one missing key throws NullPointerException and the detail screen is not opened.
		detailIntentExtras.putString("custName", map.get("custName").toString());
		detailIntentExtras.putString("custId", map.get("custId").toString());
		detailIntentExtras.putString("area", map.get("area").toString());
		detailIntentExtras.putString("address", map.get("address").toString());
		detailIntentExtras.putString("tel", map.get("tel").toString());
		detailIntentExtras.putString("fax", map.get("fax").toString());
		detailIntentExtras.putString("lat", map.get("lat").toString());
		detailIntentExtras.putString("lng", map.get("lng").toString());
		detailIntentExtras.putString("post", map.get("post").toString());
		detailIntentExtras.putString("web", map.get("web").toString());
		detailIntentExtras.putString("createOper", map.get("createOper").toString());
		detailIntentExtras.putString("createTime", map.get("createTime").toString());
		detailIntentExtras.putString("msg", map.get("msg").toString());
		detailIntentExtras.putString("pro", map.get("pro").toString());
		detailIntentExtras.putString("city", map.get("city").toString());
		detailIntentExtras.putString("custType", map.get("custType").toString());
		detailIntentExtras.putString("imageGuid", map.get("imageGuid").toString());
		detailIntentExtras.putString("custTypeName", map.get("custTypeName").toString());
		detailIntent.putExtras(detailIntentExtras);
		activity.startActivity(detailIntent);
	}
}
