/*
 * Turns a date chosen in a DatePickerDialog into an eight-character yyyyMMdd string and writes it
 * into one of the BusinessAdd screen's two date fields, picked by the type given to the
 * constructor.
 */
package com.prinevik.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * type 1 fills addDateInput and type 2 fills businessDateInput. Any other value leaves both fields
 * unchanged.
 */
class BusinessAddDateListener implements DatePickerDialog.OnDateSetListener {
	final BusinessAdd add;
	private final int type;
	BusinessAddDateListener(BusinessAdd context, int type) {
		this.add = context;
		this.type = type;
	}
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The picker's monthOfYear starts at 0, so 1 is added: monthOfYear 8 becomes "9" and then
		// "09", and dayOfMonth 5 becomes "05".
		String month = Integer.toString(monthOfYear + 1);
		String day = Integer.toString(dayOfMonth);
		// The leading zero keeps month and day at two digits each, so the text stays fixed-width
		// for four-digit years.
		if ((monthOfYear + 1) < 10)
			month = "0" + month;
		if (dayOfMonth < 10)
			day = "0" + day;

		if (type == 1)
			add.addDateInput.setText(new StringBuilder().append(year)
					.append(month).append(day).toString());
		if (type == 2)
			add.businessDateInput.setText(new StringBuilder()
					.append(year).append(month).append(day).toString());
	}
}
