/*
 * Finishes the daily report screen when its back button is clicked.
 */
package com.prinevik.view;

import android.view.View;

class DailyManageBackListener implements View.OnClickListener{

	final DailyManage activity;

	DailyManageBackListener(DailyManage activity){
		this.activity = activity;
	}
	
	// 关闭
	@Override public void onClick(View v){activity.finish();}
}
