/*
 * Asks FeedAskList to show its date dialog with code 2, the value FeedAskDateSetListener uses for
 * the end field.
 */
package com.prinevik.view;

import android.view.View;

class FeedAskListDateEndListener  implements View.OnClickListener{

	final FeedAskList current;
	
	public final int DATE_DIALOG_END = 2;

	FeedAskListDateEndListener(FeedAskList current){
		this.current = current;
	}
	
	// 显示结束日期对话框
	@Override
	public void onClick(View v) {
		current.showDateDialog(DATE_DIALOG_END);
	}
}
