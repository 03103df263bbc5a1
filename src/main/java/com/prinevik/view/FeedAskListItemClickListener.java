/*
 * Opens FeeAskDetail for a tapped fee request row, copying eleven of the row HashMap's values as
 * strings into the intent extras. Among them is feeAskID, the key FeeAskDetailSubmitListener reads
 * from its screen's extras.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class FeedAskListItemClickListener implements AdapterView.OnItemClickListener{

	final FeedAskList activity;

	FeedAskListItemClickListener(FeedAskList activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ListView listView = (ListView) parent;
		@SuppressWarnings("rawtypes")
		HashMap map = (HashMap) listView.getItemAtPosition(position);

		Intent detailIntent = new Intent(activity, FeeAskDetail.class);
		Bundle detailIntentExtras = new Bundle();
		// Each value is converted with toString, so every source key must exist with a non-null
		// value, or a NullPointerException stops the detail from opening.
		detailIntentExtras.putString("title", map.get("title").toString());
		detailIntentExtras
				.putString("contents", map.get("contents").toString());
		// The createOper extra is filled from the row's checkOper value.
		detailIntentExtras
				.putString("createOper", map.get("checkOper").toString());
		detailIntentExtras.putString("createTime", map.get("createTime")
				.toString());
		detailIntentExtras.putString("feeAskID", map.get("feeAskID")
				.toString());
		detailIntentExtras.putString("locale", map.get("locale").toString());
		detailIntentExtras.putString("fee", map.get("fee").toString());
		detailIntentExtras
				.putString("factFee", map.get("factFee").toString());
		detailIntentExtras.putString("checkType", map.get("checkType")
				.toString());
		detailIntentExtras.putString("checkMsg", map.get("checkMsg")
				.toString());
		detailIntentExtras.putString("msg", map.get("msg").toString());

		detailIntent.putExtras(detailIntentExtras);
		activity.startActivity(detailIntent);
	}
}
