/*
 * Finishes the BusinessAdd activity whenever the view it is attached to is clicked.
 */
package com.prinevik.view;

import android.view.View;

class BusinessAddCloseListener implements View.OnClickListener {

	final BusinessAdd businessAdd;

	BusinessAddCloseListener(BusinessAdd businessAdd) {
		this.businessAdd = businessAdd;
	}

	@Override
	public void onClick(View v) {
		businessAdd.finish();
	}
}
