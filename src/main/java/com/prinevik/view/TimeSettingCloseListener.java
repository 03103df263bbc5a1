/*
 * Click handler that closes the TimeSetting screen by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class TimeSettingCloseListener implements View.OnClickListener {
	final TimeSetting owner;

	TimeSettingCloseListener(TimeSetting timeSetting) {
		this.owner = timeSetting;
	}

	public void onClick(View view) {
		owner.finish();
	}
}
