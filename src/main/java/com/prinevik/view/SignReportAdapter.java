/*
 * Lists sign-report entries from a list of maps. Each row shows the entry's "contents" and its
 * "createTime" as formatted by the owning SignReportque. A row reuses the recycled view when one
 * is given and otherwise inflates dailylist_item through the Activity passed in.
 */
package com.prinevik.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

class SignReportAdapter extends BaseAdapter {
	final SignReportque owner;

	public SignReportAdapter(SignReportque signReportque, Activity activity,
			ArrayList items) {
		this.owner = signReportque;
		this.items = items;
		this.activity = activity;
	}

	private ArrayList items;

	private Activity activity;

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null){
			view = activity.getLayoutInflater().inflate(R.layout.dailylist_item, null);				
		}
		TextView contentsView = (TextView) view.findViewById(R.id.textview_loglist_01);
		TextView dateView = (TextView) view.findViewById(R.id.textview_loglist_02);
		// The raw createTime value must be a String or null, or the cast fails; it is passed
		// unchanged to owner.formatDateTime.
		String time = (String) ((Map) items.get(index)).get("createTime");
		String date = owner.formatDateTime(time);
		dateView.setText(date);
		contentsView.setText((CharSequence) ((Map) items.get(index)).get("contents"));
		return view;
	}
}
