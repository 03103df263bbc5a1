/*
 * Asks BusinessQue to show its date picker with type 1, the value BusinessQueDateListener uses for
 * startDateEdit.
 */
package com.prinevik.view;

import android.view.View;

class BusinessQueStartDatePickListener implements View.OnClickListener {
	final BusinessQue que;
	BusinessQueStartDatePickListener(BusinessQue context) {
		this.que = context;
	}
	public void onClick(View paramView) {
		que.showDatePicker(1);
	}
}
