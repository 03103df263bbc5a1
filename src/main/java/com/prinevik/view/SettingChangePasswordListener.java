/*
 * Starts the ChangePassword screen from ToolSetting on click, through an explicit intent that
 * carries no extras.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class SettingChangePasswordListener implements View.OnClickListener {
	final ToolSetting setting;
	SettingChangePasswordListener(ToolSetting context) {
		this.setting = context;
	}
	public void onClick(View paramView) {
		Intent passwordIntent = new Intent(setting, ChangePassword.class);
		setting.startActivity(passwordIntent);
	}
}
