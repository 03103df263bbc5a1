/*
 * Opens the SignReportque screen from the daily report screen on click, without passing any
 * extras.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class DailyManageReportListener implements View.OnClickListener{

	final DailyManage activity;

	DailyManageReportListener(DailyManage activity){
		this.activity = activity;
	}
	
	@Override public void onClick(View v){Intent intent = new Intent(activity,SignReportque.class);activity.startActivity(intent);}
}
