/*
 * Finishes the fee request list screen when its back button is clicked.
 */
package com.prinevik.view;

import android.view.View;

class FeedAskListBackListener implements View.OnClickListener{

	final FeedAskList activity;

	FeedAskListBackListener(FeedAskList activity){
		this.activity = activity;
	}
	
	// 关闭
	@Override public void onClick(View v){activity.finish();}
}
