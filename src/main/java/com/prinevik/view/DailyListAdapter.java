/*
 * Adapts a list of daily-report maps for a ListView. Each row shows the entry's contents and its
 * createTime after DailyManage.formatDateTime; row ids are simply positions.
 */
package com.prinevik.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

class DailyListAdapter extends BaseAdapter {
	
	final DailyManage dailyManage;
	/**
	 * Elements must be Maps with String values under createTime and contents; the list is held by
	 * reference, not copied.
	 */
	private ArrayList items;
	private Activity context;
	public DailyListAdapter(DailyManage manage, Activity context,  ArrayList data) {
		this.dailyManage = manage;
		this.items = data;
		this.context = context;
	}  
	public int getCount() {
		return items.size();
	}  
	public Object getItem(int position) {
		return items.get(position);
	}     
	public long getItemId(int position) {
		return position;
	}      
	@SuppressWarnings("rawtypes")
	public View getView(int position, View convertView, ViewGroup parent) {  
		View vi=convertView; 
		// A recycled row is reused. Only when none is given is the layout inflated without a
		// parent, and both texts are refilled for this position.
		if(vi==null) vi = context.getLayoutInflater().inflate(R.layout.dailylist_item, null);
		
		TextView contentsText=(TextView)vi.findViewById(R.id.textview_loglist_01);
		TextView timeText=(TextView)vi.findViewById(R.id.textview_loglist_02);
		Map map = (Map) items.get(position);
		String tmp = (String) map.get("createTime"); 
		// The raw createTime is passed through the activity's formatDateTime before it is shown.
		tmp = dailyManage.formatDateTime(tmp);
		timeText.setText(tmp);
		tmp = (String) map.get("contents"); 
		contentsText.setText(tmp);
		return vi;
	}
}
