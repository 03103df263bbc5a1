/*
 * Handles a pick in the area dialog: the index goes into selectedIndex, the matching name from
 * areaNames fills the area field, and the dialog closes.
 */
package com.prinevik.view;

import android.content.DialogInterface;

class CustFilesListAreaDialogListener implements DialogInterface.OnClickListener{

	final CustFilesList activity;

	CustFilesListAreaDialogListener(CustFilesList activity){
		this.activity = activity;
	}
	
	// 记录选中的地区并更新文本框
	@Override public void onClick(DialogInterface dialog, int i){ activity.selectedIndex = i;activity.areaEdit.setText(activity.areaNames[activity.selectedIndex]);dialog.dismiss();}
}
