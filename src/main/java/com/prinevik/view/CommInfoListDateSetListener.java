/*
 * Receives the date picked in a DatePickerDialog and writes it as a year, two-digit month and
 * two-digit day string into either the start or the end date field of CommInfoList, chosen by the
 * dateType given at construction.
 */
package com.prinevik.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class CommInfoListDateSetListener implements DatePickerDialog.OnDateSetListener {

    final CommInfoList commInfoList;
    /**
     * A value of 1 targets startDateEdit and 2 targets endDateEdit; any other value writes
     * nothing.
     */
    private final int dateType;
    CommInfoListDateSetListener(CommInfoList commInfoList,int dateType) {

        this.commInfoList = commInfoList;
        this.dateType = dateType;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {

        // The picker's month is zero-based, so 1 is added before padding; month 2 and day 5 become
        // "03" and "05".
        String monthString = Integer.toString(month+1);
        String dayString = Integer.toString(day);
        if((month+1)<10){
            monthString = "0"+monthString;
        }
        if(day<10){
            dayString = "0"+dayString;
        }

        // The int year is joined with the padded strings, so a four-digit year gives an
        // eight-character value with no separators.
        if (dateType == 1) {
            commInfoList.startDateEdit.setText(year
                    + monthString + dayString);
        }

        if (dateType == 2) {
            commInfoList.endDateEdit.setText(year
                    + monthString + dayString);
        }
    }
}
