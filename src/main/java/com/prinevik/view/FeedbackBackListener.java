/*
 * Finishes the feedback screen when its back button is clicked.
 */
package com.prinevik.view;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener{

	final Feedback activity;

	FeedbackBackListener(Feedback activity){
		this.activity = activity;
	}
	
	// 关闭
	@Override public void onClick(View v){activity.finish();}
}
