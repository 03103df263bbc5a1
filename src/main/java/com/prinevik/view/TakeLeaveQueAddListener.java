/*
 * Click handler on TakeLeaveQue that opens the TakeLeaveAdd activity, where a new leave request is
 * entered.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class TakeLeaveQueAddListener implements View.OnClickListener {

	final TakeLeaveQue owner;

	TakeLeaveQueAddListener(TakeLeaveQue takeLeaveQue) {
		this.owner = takeLeaveQue;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner, TakeLeaveAdd.class);
		owner.startActivity(intent);
	}

}
