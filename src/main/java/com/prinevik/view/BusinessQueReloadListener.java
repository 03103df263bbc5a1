package com.prinevik.view;

import android.view.View;

/**
 * Opens the status selection dialog.
 */
class BusinessQueReloadListener implements View.OnClickListener {
	final BusinessQue que;
	BusinessQueReloadListener(BusinessQue context) {
		this.que = context;
	}
	public void onClick(View paramView) {
		que.showStatusDialog();
	}
}
