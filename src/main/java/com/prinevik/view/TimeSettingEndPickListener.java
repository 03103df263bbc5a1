/*
 * Click handler that asks TimeSetting to show its time picker with type 2.
 */
package com.prinevik.view;

import android.view.View;

class TimeSettingEndPickListener implements View.OnClickListener {
	final TimeSetting owner;

	TimeSettingEndPickListener(TimeSetting timeSetting) {
		this.owner = timeSetting;
	}

	public void onClick(View view) {
		owner.showTimePicker(2);
	}
}
