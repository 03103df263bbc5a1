/*
 * Closes the BusinessQue screen when its view is clicked.
 */
package com.prinevik.view;

import android.view.View;

class BusinessQueCloseListener implements View.OnClickListener {
	final BusinessQue que;
	BusinessQueCloseListener(BusinessQue context) {
		this.que = context;
	}
	public void onClick(View view) {
		que.finish();
	}
}
