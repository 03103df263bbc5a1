/*
 * Hides the customer search panel if it is showing, then always runs the customer query, so the
 * list reloads with whatever criteria the activity holds.
 */
package com.prinevik.view;

import android.view.View;

class CustFilesCloseSearchListener implements View.OnClickListener{

	final CustFilesList activity;

	CustFilesCloseSearchListener(CustFilesList activity){
		this.activity = activity;
	}
	
	// 如果搜索面板当前可见，则关闭。执行查询
	@Override public void onClick(View v){if(activity.searchPanel.getVisibility() == View.VISIBLE){activity.searchPanel.setVisibility(View.GONE);}activity.queryCustomers();}
}
