/*
 * Finishes the fee request detail screen when its back button is clicked.
 */
package com.prinevik.view;

import android.view.View;

class FeeAskDetailBackListener implements View.OnClickListener{

	final FeeAskDetail activity;

	FeeAskDetailBackListener(FeeAskDetail activity){
		this.activity = activity;
	}
	
	// 退出
	@Override public void onClick(View v){activity.finish();}
}
