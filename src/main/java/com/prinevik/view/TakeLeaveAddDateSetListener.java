package com.prinevik.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes a picked date as yyyyMMdd into the field chosen by pickerType.
 */
class TakeLeaveAddDateSetListener implements DatePickerDialog.OnDateSetListener {
	private final int pickerType;
	final TakeLeaveAdd owner;
	
	TakeLeaveAddDateSetListener(TakeLeaveAdd takeLeaveAdd, int type) {
		this.owner = takeLeaveAdd;
		this.pickerType = type;
	}

	public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
			int dayOfMonth) {
		// Months are zero-based, so 0 becomes "01", and day 5 becomes "05".
		String month = Integer.toString(monthOfYear + 1);
		String day = Integer.toString(dayOfMonth);
		if (monthOfYear + 1 < 10) {
			month = "0" + month;
		}
		if (dayOfMonth < 10) {
			day = "0" + day;
		}
		// Type 1 writes into startDateEdit and type 2 into endDateEdit; these are the fields the
		// submit listener sends as start and end.
		if (this.pickerType == 1)
			owner.startDateEdit.setText(String.valueOf(year) + month + day);
		if (this.pickerType == 2) {
			owner.endDateEdit.setText(String.valueOf(year) + month + day);
		}
	}
}
