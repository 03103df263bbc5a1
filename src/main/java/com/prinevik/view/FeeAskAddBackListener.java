/*
 * Finishes the fee request add screen when its back button is clicked.
 */
package com.prinevik.view;

import android.view.View;

class FeeAskAddBackListener implements View.OnClickListener{

	final FeeAskAdd activity;

	FeeAskAddBackListener(FeeAskAdd activity){
		this.activity = activity;
	}
	
	// 退出
	@Override public void onClick(View v){activity.finish();}
}
