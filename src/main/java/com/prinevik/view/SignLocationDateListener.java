/*
 * Writes a picked date into SignLocationque's time field as a compact year-month-day string with a
 * two-digit month and day.
 */
package com.prinevik.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class SignLocationDateListener implements DatePickerDialog.OnDateSetListener {
	
	final SignLocationque signLocationque;

	SignLocationDateListener(SignLocationque signLocationque) {
		this.signLocationque = signLocationque;
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {

		// DatePicker months start at 0, so 1 is added. Month index 2 and day 5 give "0305" after
		// the year.
		String month = Integer.toString(monthOfYear + 1);
		String day = Integer.toString(dayOfMonth);

		if ((monthOfYear + 1) < 10) {
			month = "0" + month;
		}

		if (dayOfMonth < 10) {
			day = "0" + day;
		}

		signLocationque.timeView.setText(new StringBuilder().append(year).append(month).append(day).toString());
	}
}
