/*
 * Click handler that makes TakeLeaveQue show its check-type selection dialog.
 */
package com.prinevik.view;

import android.view.View;

class TakeLeaveQueCheckTypeClickListener implements View.OnClickListener {
	final TakeLeaveQue owner;

	TakeLeaveQueCheckTypeClickListener(TakeLeaveQue takeLeaveQue) {
		this.owner = takeLeaveQue;
	}

	public void onClick(View view) {
		owner.showCheckTypeDialog();
	}
}
