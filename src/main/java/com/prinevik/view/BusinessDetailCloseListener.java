/*
 * Closes the BusinessDetail screen it was built with when its view is clicked.
 */
package com.prinevik.view;

import android.view.View;

class BusinessDetailCloseListener implements View.OnClickListener {
	final BusinessDetail detail;
	BusinessDetailCloseListener(BusinessDetail context) {
		this.detail = context;
	}
	public void onClick(View view) {
		detail.finish();
	}
}
