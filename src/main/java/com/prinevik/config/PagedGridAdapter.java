/*
 * Grid adapter that shows one page of a list of maps, pageSize items at a time; callers choose the
 * page through the public page field, and each position is offset by page * pageSize into the
 * list.
 */
package com.prinevik.config;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevik.view.R;

import java.util.ArrayList;
import java.util.Map;

public class PagedGridAdapter extends BaseAdapter {

	public int page = 0;
	public int pageSize = 16;
	private Context context;
	private ArrayList data;
	private int lastSelected = -1;

	public PagedGridAdapter(Context context, ArrayList data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		// Gives the items left from the page start, capped at pageSize: with 20 items and pageSize
		// 16, page 0 gives 16 and page 1 gives 4.
		return data.size() - pageSize * page < pageSize ? data.size() - pageSize * page : pageSize;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		GridViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
			holder = new GridViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.itemImage);
			holder.label = (TextView) view.findViewById(R.id.itemText);
			view.setTag(holder);
		} else {
			holder = (GridViewHolder) view.getTag();
		}
		// Each element must be a Map with an Integer image resource under "ItemImage" and a String
		// under "ItemText"; page 1, position 2 reads element 18.
		holder.icon.setImageResource((Integer) ((Map) data.get(page * pageSize + position)).get("ItemImage"));
		holder.label.setText((String) ((Map) data.get(page * pageSize + position)).get("ItemText"));
		return view;
	}

}
