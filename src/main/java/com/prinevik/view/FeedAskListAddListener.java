/*
 * Opens the FeeAskAdd form from the fee request list on click, with no extras, so a new request is
 * entered.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class FeedAskListAddListener implements View.OnClickListener{

	final FeedAskList activity;

	FeedAskListAddListener(FeedAskList activity){
		this.activity = activity;
	}
	
	// 跳转，添加申请单
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity,FeeAskAdd.class);
		activity.startActivity(intent);
	}
}
