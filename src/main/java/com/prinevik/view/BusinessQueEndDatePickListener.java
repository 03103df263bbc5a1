/*
 * Asks BusinessQue to show its date picker with type 2, the value BusinessQueDateListener uses for
 * endDateEdit.
 */
package com.prinevik.view;

import android.view.View;

class BusinessQueEndDatePickListener implements View.OnClickListener {
	final BusinessQue que;
	BusinessQueEndDatePickListener(BusinessQue context) {
		this.que = context;
	}
	public void onClick(View paramView) {
		que.showDatePicker(2);
	}
}
