/*
 * Click handler that closes the TakelleavedDetail screen by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class TakelleavedDetailCloseListener implements View.OnClickListener {
	final TakelleavedDetail owner;

	TakelleavedDetailCloseListener(TakelleavedDetail takelleavedDetail) {
		this.owner = takelleavedDetail;
	}

	@Override
	public void onClick(View view) {
		owner.finish();
	}

}
