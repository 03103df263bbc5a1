/*
 * Writes a date picked in the dialog into FeedAskList as an eight-digit string of year, month and
 * day. dateType set at construction picks the field: 1 fills the start field, 2 fills the end
 * field, and any other value fills neither.
 */
package com.prinevik.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class FeedAskDateSetListener implements DatePickerDialog.OnDateSetListener{

	final FeedAskList current;
	
	public final int DATE_DIALOG_START = 1;

	public final int DATE_DIALOG_END = 2;
	
	FeedAskDateSetListener(FeedAskList current, int dateType){
		this.current = current;
		this.dateType = dateType;
	}
	
	private final int dateType;

	// 根据按钮设置开始或结束时间，格式为 yyyyMMdd
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// DatePicker months count from 0, so 1 is added. Month 0 and day 5 become "01" and "05"
		// after padding, giving the year followed by 0105.
		String month = Integer.toString(monthOfYear + 1);
		String day = Integer.toString(dayOfMonth) ;
		if ((monthOfYear + 1) < 10) {
			month = "0" + month;
		}
		if (dayOfMonth < 10) {
			day = "0" + day;
		}
		if(dateType == DATE_DIALOG_START){
			current.startDateEdit.setText(new StringBuilder().append(year)
					.append(month).append(day).toString());
		}
		if(dateType == DATE_DIALOG_END){
			current.endDateEdit.setText(new StringBuilder().append(year)
					.append(month).append(day).toString());
		}
	}
}
