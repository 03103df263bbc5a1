/*
 * Click handler that makes TakeLeaveQue fetch its leave entries again by calling loadLeaves.
 */
package com.prinevik.view;

import android.view.View;

class TakeLeaveQueRefreshListener implements View.OnClickListener {
	final TakeLeaveQue owner;

	TakeLeaveQueRefreshListener(TakeLeaveQue takeLeaveQue) {
		this.owner = takeLeaveQue;
	}

	public void onClick(View view) {
		owner.loadLeaves();
	}
}
