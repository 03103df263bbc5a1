/*
 * Asks FeedAskList to show its date dialog with code 1, the value FeedAskDateSetListener uses for
 * the start field.
 */
package com.prinevik.view;

import android.view.View;

class FeedAskListDateStartListener  implements View.OnClickListener{

	final FeedAskList current;
	
	public final int DATE_DIALOG_START = 1;

	FeedAskListDateStartListener(FeedAskList current){
		this.current = current;
	}
	
	// 显示开始日期对话框
	@Override
	public void onClick(View v) {
		current.showDateDialog(DATE_DIALOG_START);
	}
}
