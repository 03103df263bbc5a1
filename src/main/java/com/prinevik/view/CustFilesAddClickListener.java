/*
 * Opens the CustFilesAdd screen from the customer list on click, passing no extras, so that screen
 * gets no customer data.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class CustFilesAddClickListener implements View.OnClickListener{

	final CustFilesList activity;

	CustFilesAddClickListener(CustFilesList activity){
		this.activity = activity;
	}
	
	// 跳转，添加客户
	@Override public void onClick(View v){Intent intent = new Intent(activity,CustFilesAdd.class);activity.startActivity(intent);}
}
