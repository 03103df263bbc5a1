/*
 * Opens BusinessQue's status choice on click, leaving all of the dialog's work to
 * showStatusDialog.
 */
package com.prinevik.view;

import android.view.View;

class BusinessQueStatusListener implements View.OnClickListener {
	final BusinessQue que;
	BusinessQueStatusListener(BusinessQue context) {
		this.que = context;
	}
	public void onClick(View paramView) {
		que.showStatusDialog();
	}
}
