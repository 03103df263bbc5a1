/*
 * Opens PhoneList for the shown customer, passing only its custId. The click does nothing when the
 * detail screen has no intentExtras, and custId must be present there because toString is called
 * on it.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CustfilesDetailPhoneListener implements View.OnClickListener{

	final CustfilesDetail activity;

	CustfilesDetailPhoneListener(CustfilesDetail activity){
		this.activity = activity;
	}
	
	// 客户信息存在时跳转到电话列表
	@Override public void onClick(View v){
		if(activity.intentExtras != null){
			Intent intent = new Intent(activity,PhoneList.class);
			Bundle extras = new Bundle();
			extras.putString("custId", activity.intentExtras.getString("custId").toString());
			intent.putExtras(extras);
			activity.startActivity(intent);	
		}
	}
}
