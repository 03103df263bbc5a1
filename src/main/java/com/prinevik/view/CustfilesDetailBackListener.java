/*
 * Finishes the customer detail activity when the back button is clicked.
 */
package com.prinevik.view;

import android.view.View;

class CustfilesDetailBackListener implements View.OnClickListener{

	final CustfilesDetail activity;

	CustfilesDetailBackListener(CustfilesDetail activity){
		this.activity = activity;
	}
	
	// 关闭
	@Override public void onClick(View v){activity.finish();}
}
