/*
 * Click handler that asks the BusinessAdd screen to open its date picker with type 2.
 */
package com.prinevik.view;

import android.view.View;

class BusinessAddEndPickListener implements View.OnClickListener {
	final BusinessAdd owner;

	BusinessAddEndPickListener(BusinessAdd businessAdd) {
		this.owner = businessAdd;
	}

	public void onClick(View view) {
		owner.showDatePicker(2);
	}
}
