/*
 * Once both displayed times are filled, saves the start and end times to preferences under "time1"
 * and "time2", confirms with a toast and closes the screen. If a field is empty, a toast names the
 * first one missing.
 */
package com.prinevik.view;

import android.view.View;

class TimeSettingSaveListener implements View.OnClickListener {
	final TimeSetting owner;

	TimeSettingSaveListener(TimeSetting timeSetting) {
		this.owner = timeSetting;
	}

	public void onClick(View view) {
		if (owner.startTimeView.getText().toString().equals("")) {
			owner.showToast("请选择开始时间");
		}else if (owner.endTimeView.getText().toString().equals("")) {
			owner.showToast("请选择结束时间");
		}else{			
			// The values stored are the owner's startTime and endTime strings in HHmm form, not
			// the HH:mm text shown on screen.
			owner.preferences.edit().putString("time1", owner.startTime).commit();
			owner.preferences.edit().putString("time2", owner.endTime).commit();
			owner.showToast("设置成功");
			owner.finish();
		}
	}
}
