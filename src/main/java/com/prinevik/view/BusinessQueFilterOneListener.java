package com.prinevik.view;

import android.view.View;

/**
 * Opens the date picker for the start-date filter.
 */
class BusinessQueFilterOneListener implements View.OnClickListener {
	final BusinessQue que;
	BusinessQueFilterOneListener(BusinessQue context) {
		this.que = context;
	}
	public void onClick(View paramView) {
		que.showDatePicker(1);
	}
}
