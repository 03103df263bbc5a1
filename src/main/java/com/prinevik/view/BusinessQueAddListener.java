/*
 * Starts the BusinessAdd screen from BusinessQue when clicked, using an explicit intent that
 * carries no extras.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class BusinessQueAddListener implements View.OnClickListener {
	final BusinessQue que;
	BusinessQueAddListener(BusinessQue context) {
		this.que = context;
	}
	public void onClick(View view) {
		Intent addBusinessIntent = new Intent(que, BusinessAdd.class);
		que.startActivity(addBusinessIntent);
	}
}
