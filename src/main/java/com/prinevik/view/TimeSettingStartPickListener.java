/*
 * Click handler that asks TimeSetting to show its time picker with type 1.
 */
package com.prinevik.view;

import android.view.View;

class TimeSettingStartPickListener implements View.OnClickListener {
	final TimeSetting owner;

	TimeSettingStartPickListener(TimeSetting timeSetting) {
		this.owner = timeSetting;
	}

	public void onClick(View view) {
		owner.showTimePicker(1);
	}
}
