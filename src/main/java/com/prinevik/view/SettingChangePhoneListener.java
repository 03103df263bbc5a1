/*
 * Starts the ChangePhoneNum screen from ToolSetting on click, through an explicit intent that
 * carries no extras.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class SettingChangePhoneListener implements View.OnClickListener {
	final ToolSetting setting;
	SettingChangePhoneListener(ToolSetting context) {
		this.setting = context;
	}
	public void onClick(View paramView) {
		Intent phoneIntent = new Intent(setting,
				ChangePhoneNum.class);
		setting.startActivity(phoneIntent);
	}
}
