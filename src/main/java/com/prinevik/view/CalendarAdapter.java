/*
 * Fills a calendar grid from a list of maps, one cell per entry. Each cell shows the entry's
 * "date" value and is coloured by its integer "id". A cell reuses the recycled view when one is
 * given and otherwise inflates calendar_item through the TaskManage activity.
 */
package com.prinevik.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

class CalendarAdapter extends BaseAdapter {
	final TaskManage owner;

	public CalendarAdapter(TaskManage taskManage,
			ArrayList items) {
		this.owner = taskManage;
		this.items = items;
	}

	ArrayList items;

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

		if (view == null) {
			// Inflating with a null parent means the root layout parameters of calendar_item are
			// not taken from the grid.
			view = owner.getLayoutInflater().inflate(R.layout.calendar_item, null);
		}
		TextView tv = (TextView) view.findViewById(R.id.textView1);
		// Each item must be a Map with a non-null "date"; if the key is missing, toString throws a
		// NullPointerException.
		tv.setText(((Map) items.get(index)).get("date").toString());		
		// Id 1 gets the wordblue colour and id 2 gets green; any other id, also in a reused view,
		// gets the theme's plain text colour.
		tv.setTextColor(owner.getBaseContext().getResources().getColorStateList(android.R.color.secondary_text_light));
		// A missing "id" throws a NullPointerException here, and a non-Integer "id" throws a
		// ClassCastException.
		if (((Integer) ((Map) items.get(index)).get("id")).intValue() == 1) {
			tv.setTextColor(owner.getBaseContext().getResources().getColorStateList(R.color.wordblue));
		}
		if (((Integer) ((Map) items.get(index)).get("id")).intValue() == 2) {
			tv.setTextColor(Color.GREEN);
		}
		return view;
	}
}
