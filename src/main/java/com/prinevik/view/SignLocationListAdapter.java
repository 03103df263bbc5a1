/*
 * Shows SignLocationque's sign-in log list, one row per map in logs, with the time, sign flag and
 * an image status icon. Row views are inflated once and reused through convertView.
 */
package com.prinevik.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

class SignLocationListAdapter extends BaseAdapter {
	
	final SignLocationque signLocationque;
	
	private ArrayList logs;
	private Activity activity;

	public SignLocationListAdapter(SignLocationque signLocationque, Activity activity, ArrayList logs) {
		this.signLocationque = signLocationque;
		this.logs = logs;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return logs.size();
	}

	@Override
	public Object getItem(int position) {
		return logs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated. A recycled convertView is refilled below, so every field
		// must be set on every call.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.loglist_item, null);
		}

		TextView timeView = (TextView) convertView.findViewById(R.id.textview_loglist_01);
		TextView signFlagView = (TextView) convertView.findViewById(R.id.textview_loglist_02);
		ImageView statusView = (ImageView) convertView.findViewById(R.id.imageview_loglist_01);

		timeView.setText(signLocationque.formatDateTime((String) ((Map) logs.get(position)).get("CreateTime")));
		signFlagView.setText((CharSequence) ((Map) logs.get(position)).get("SignFlag"));
		// Each log map must hold String values under "CreateTime" and "ImageGuid" and text under
		// "SignFlag". An empty ImageGuid shows the ok icon; any other value shows the no icon.
		String status = (String) ((Map) logs.get(position)).get("ImageGuid");

		if (status.equals("")) {
			statusView.setBackgroundResource(R.drawable.ok);
		} else {
			statusView.setBackgroundResource(R.drawable.no);
		}

		return convertView;
	}
}
