/*
 * Time-picker callback for TimeSetting. Type 1 fills startTimeView and startTime, and type 2 fills
 * endTimeView and endTime. The view shows HH:mm, while the field keeps HHmm for the save handler.
 */
package com.prinevik.view;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimeSettingTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	private final int pickerType;
	final TimeSetting owner;

	TimeSettingTimeSetListener(TimeSetting timeSetting, int type) {
		this.owner = timeSetting;
		this.pickerType = type;
	}

	public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
		String hour = Integer.toString(hourOfDay);
		String sminute = Integer.toString(minute);
		// Both parts are padded to two digits, so 7:05 is shown as "07:05" and stored as "0705".
		if (hourOfDay < 10) {
			hour = "0" + hour;
		}
		if (minute < 10) {
			sminute = "0" + sminute;
		}
		if (this.pickerType == 1){
			owner.startTimeView.setText(hour + ":" + sminute);
			owner.startTime = hour + sminute;
		}		
		if (this.pickerType == 2) {
			owner.endTimeView.setText(hour + ":" + sminute);
			owner.endTime = hour + sminute;
		}
	}
}
