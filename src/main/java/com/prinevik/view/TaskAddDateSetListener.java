/*
 * Date-picker callback for the TaskAdd screen. Month and day are padded so that a four-digit year
 * gives eight characters.
 */
package com.prinevik.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the picked date as yyyyMMdd; type 1 fills startDateEdit and type 2 fills endDateEdit.
 */
class TaskAddDateSetListener implements DatePickerDialog.OnDateSetListener {
	private final int pickerType;
	final TaskAdd owner;
	
	TaskAddDateSetListener(TaskAdd taskAdd, int type) {
		this.owner = taskAdd;
		this.pickerType = type;
	}

	public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
			int dayOfMonth) {
		String month = Integer.toString(monthOfYear + 1);
		String day = Integer.toString(dayOfMonth);
		// monthOfYear starts at 0; monthOfYear 10 and day 1 become "11" and "01".
		if (monthOfYear + 1 < 10) {
			month = "0" + month;
		}
		if (dayOfMonth < 10) {
			day = "0" + day;
		}
		if (this.pickerType == 1)
			owner.startDateEdit.setText(String.valueOf(year) + month + day);
		if (this.pickerType == 2)
			owner.endDateEdit.setText(String.valueOf(year) + month + day);
	}
}
