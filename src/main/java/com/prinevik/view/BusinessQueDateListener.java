/*
 * Formats a date chosen in a DatePickerDialog as yyyyMMdd for the BusinessQue screen. It adds 1 to
 * the zero-based month and pads month and day to two digits, so month index 0 and day 7 give "01"
 * and "07".
 */
package com.prinevik.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class BusinessQueDateListener implements DatePickerDialog.OnDateSetListener {
	final BusinessQue que;
	private final int type;
	BusinessQueDateListener(BusinessQue context, int type) {
		this.que = context;
		this.type = type;
	}
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		String month = Integer.toString(monthOfYear + 1);
		String day = Integer.toString(dayOfMonth);
		if ((monthOfYear + 1) < 10)
			month = "0" + month;
		if (dayOfMonth < 10)
			day = "0" + day;

		// Type 1 writes startDateEdit and type 2 writes endDateEdit; any other type leaves both
		// unchanged.
		if (type == 1)
			que.startDateEdit.setText(new StringBuilder().append(year).append(month).append(day).toString());
		if (type == 2)
			que.endDateEdit.setText(new StringBuilder().append(year).append(month).append(day).toString());
	}
}
