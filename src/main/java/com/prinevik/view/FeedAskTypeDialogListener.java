/*
 * Stores the picked type's index, shows its name from typeNames, and sets typeId to that index as
 * text, so type ids equal dialog positions.
 */
package com.prinevik.view;

import android.content.DialogInterface;

class FeedAskTypeDialogListener implements DialogInterface.OnClickListener{

	final FeedAskList current;

	FeedAskTypeDialogListener(FeedAskList current){
		this.current = current;
	}
	
	// 记录选中的类型并更新文本框
	@Override
	public void onClick(DialogInterface dialog, int item) {

		current.typeIndex = item;
		current.typeEdit.setText(current.typeNames[current.typeIndex]);
		current.typeId = Integer.toString(current.typeIndex);
		
		dialog.dismiss();
	}
}
