package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

/**
 * Opens the detail screen for a tapped customer row.
 */
class CustFilesItemClickListener implements AdapterView.OnItemClickListener{

	final CustFilesList activity;

	CustFilesItemClickListener(CustFilesList activity){
		this.activity = activity;
	}
	
	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id){
	 	// The row is read from the ListView, not from the position alone, so that header rows are
	 	// counted.
	 	ListView listView = (ListView) parent;  
		@SuppressWarnings("rawtypes")
		HashMap temp = (HashMap)listView.getItemAtPosition(position);
		// All eighteen listed keys must be present and non-null in the row map. Any missing key
		// throws before the screen opens.
		Intent detailIntent = new Intent(activity,CustfilesDetail.class);
		Bundle detailIntentExtras = new Bundle();
		// These key names are the ones CustfilesDetail and its edit listener read back, so
		// renaming one here breaks both screens.
		detailIntentExtras.putString("custName", temp.get("custName").toString());
		detailIntentExtras.putString("custId", temp.get("custId").toString());
		detailIntentExtras.putString("area", temp.get("area").toString());
		detailIntentExtras.putString("address", temp.get("address").toString());
		detailIntentExtras.putString("tel", temp.get("tel").toString());
		detailIntentExtras.putString("fax", temp.get("fax").toString());
		detailIntentExtras.putString("lat", temp.get("lat").toString());
		detailIntentExtras.putString("lng", temp.get("lng").toString());
		detailIntentExtras.putString("post", temp.get("post").toString());
		detailIntentExtras.putString("web", temp.get("web").toString());
		detailIntentExtras.putString("createOper", temp.get("createOper").toString());
		detailIntentExtras.putString("createTime", temp.get("createTime").toString());
		detailIntentExtras.putString("msg", temp.get("msg").toString());
		detailIntentExtras.putString("pro", temp.get("pro").toString());
		detailIntentExtras.putString("city", temp.get("city").toString());
		detailIntentExtras.putString("custType", temp.get("custType").toString());
		detailIntentExtras.putString("imageGuid", temp.get("imageGuid").toString());
		detailIntentExtras.putString("custTypeName", temp.get("custTypeName").toString());
		detailIntent.putExtras(detailIntentExtras);
		activity.startActivity(detailIntent);
	}
}
