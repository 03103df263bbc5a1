/*
 * Calls FeedAskList.refresh when the refresh button is clicked; all reload work happens in the
 * activity.
 */
package com.prinevik.view;

import android.view.View;

class FeedAskListRefreshListener implements View.OnClickListener{

	final FeedAskList current;

	FeedAskListRefreshListener(FeedAskList current){
		this.current = current;
	}
	
	// 刷新頁面
	@Override
	public void onClick(View v)
	{
		current.refresh();
	}
}
