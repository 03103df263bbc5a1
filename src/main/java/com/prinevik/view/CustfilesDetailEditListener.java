/*
 * Opens the customer edit form from the detail screen. The eighteen customer fields in the detail
 * activity's intentExtras are copied into a new Bundle and passed to CustFilesAdd, and the detail
 * screen is then finished.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CustfilesDetailEditListener implements View.OnClickListener{

	final CustfilesDetail activity;

	CustfilesDetailEditListener(CustfilesDetail activity){
		this.activity = activity;
	}
	
	@Override public void onClick(View v){
		// Nothing happens when the screen got no extras, as with the phone button.
		if (activity.intentExtras == null)
			return;
		Intent intent = new Intent(activity,CustFilesAdd.class);
		Bundle extras = new Bundle();
// Bundle.getString returns null for an absent key, so toString here requires every key below to be
// in intentExtras. One missing key throws NullPointerException before the form opens.
extras.putString("custName",activity.intentExtras.getString("custName").toString());
extras.putString("custId",activity.intentExtras.getString("custId").toString());
extras.putString("area", activity.intentExtras.getString("area").toString());
extras.putString("address",activity.intentExtras.getString("address").toString());
extras.putString("tel",activity.intentExtras.getString("tel").toString());
extras.putString("fax", activity.intentExtras.getString("fax").toString());
extras.putString("post", activity.intentExtras.getString("post").toString());
extras.putString("web", activity.intentExtras.getString("web").toString());
extras.putString("createOper", activity.intentExtras.getString("createOper").toString());
extras.putString("createTime", activity.intentExtras.getString("createTime").toString());
extras.putString("msg", activity.intentExtras.getString("msg").toString());
extras.putString("pro", activity.intentExtras.getString("pro").toString());
extras.putString("custTypeName", activity.intentExtras.getString("custTypeName").toString());
extras.putString("city", activity.intentExtras.getString("city").toString());
extras.putString("custType", activity.intentExtras.getString("custType").toString());
extras.putString("imageGuid", activity.intentExtras.getString("imageGuid").toString());
extras.putString("lat", activity.intentExtras.getString("lat").toString());
extras.putString("lng", activity.intentExtras.getString("lng").toString());
intent.putExtras(extras);
activity.startActivity(intent);
// Finishing after startActivity takes the detail screen off the back stack, so leaving the edit
// form does not land back on it.
activity.finish();	
	}
}
