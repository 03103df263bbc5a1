/*
 * Toggles the customer search panel. Opening it first blanks the name, type, province, city and
 * area fields and clears custTypeId, so each opening starts with empty criteria; closing keeps
 * them.
 */
package com.prinevik.view;

import android.view.View;

class CustFilesToggleSearchListener implements View.OnClickListener{

	final CustFilesList activity;

	CustFilesToggleSearchListener(CustFilesList activity){
		this.activity = activity;
	}
	
	// 如果搜索面板当前可见，则关闭。否则清空条件并打开
	@Override public void onClick(View v){if(activity.searchPanel.getVisibility() == View.VISIBLE){activity.searchPanel.setVisibility(View.GONE);}else{activity.custNameEdit.setText("");activity.custTypeEdit.setText("");activity.provinceEdit.setText("");activity.cityEdit.setText("");activity.areaEdit.setText("");activity.custTypeId = "";activity.searchPanel.setVisibility(View.VISIBLE);}}
}
