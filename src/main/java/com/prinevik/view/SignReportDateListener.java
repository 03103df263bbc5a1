/*
 * Date-picker callback that writes the chosen date into SignReportque's timeView as year,
 * two-digit month and two-digit day.
 */
package com.prinevik.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class SignReportDateListener implements DatePickerDialog.OnDateSetListener {
	final SignReportque owner;

	SignReportDateListener(SignReportque signReportque) {
		this.owner = signReportque;
	}

	public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
			int dayOfMonth) {
		// DatePicker months start at 0, so 1 is added; monthOfYear 2 and day 5 become "03" and
		// "05".
		String month = Integer.toString(monthOfYear + 1);
		String day = Integer.toString(dayOfMonth);
		if (monthOfYear + 1 < 10) {
			month = "0" + month;
		}
		if (dayOfMonth < 10) {
			day = "0" + day;
		}
		owner.timeView.setText(String.valueOf(year)+ month+ day);
	}
}
