/*
 * Reruns the BusinessQue query on click by calling the screen's startQuery.
 */
package com.prinevik.view;

import android.view.View;

class BusinessQueRefreshListener implements View.OnClickListener {
	final BusinessQue que;
	BusinessQueRefreshListener(BusinessQue context) {
		this.que = context;
	}
	public void onClick(View view) {
		que.startQuery();
	}
}
