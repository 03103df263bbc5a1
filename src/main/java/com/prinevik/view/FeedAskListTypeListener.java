/*
 * Click listener for the check type field that opens the owning FeedAskList's single-choice type
 * dialog.
 */
package com.prinevik.view;

import android.view.View;

/**
 * Opens the check type dialog.
 */
class FeedAskListTypeListener implements View.OnClickListener{

	final FeedAskList current;

	FeedAskListTypeListener(FeedAskList current){
		this.current = current;
	}
	
	// 显示审核类型对话框
	@Override
	public void onClick(View v) {
		current.showTypeDialog();
	}
}
