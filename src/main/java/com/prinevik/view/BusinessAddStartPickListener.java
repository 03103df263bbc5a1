/*
 * Click handler that asks the BusinessAdd screen to open its date picker with type 1.
 */
package com.prinevik.view;

import android.view.View;

class BusinessAddStartPickListener implements View.OnClickListener {
	final BusinessAdd owner;

	BusinessAddStartPickListener(BusinessAdd businessAdd) {
		this.owner = businessAdd;
	}

	public void onClick(View view) {
		owner.showDatePicker(1);
	}
}
