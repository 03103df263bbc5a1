/*
 * Calls FeedAskList.search on click, leaving the criteria and the request work to the activity.
 */
package com.prinevik.view;

import android.view.View;

class FeedAskListSearchListener implements View.OnClickListener{

	final FeedAskList current;

	FeedAskListSearchListener(FeedAskList current){
		this.current = current;
	}
	
	// 根据条件进行申请单的搜索
	@Override
	public void onClick(View v)
	{
		current.search();
	}
}
