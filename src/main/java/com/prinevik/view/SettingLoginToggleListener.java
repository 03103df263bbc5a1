/*
 * Flips the stored isLogin preference between two fixed string values and shows the new value in
 * loginStatusView.
 */
package com.prinevik.view;

import android.view.View;

class SettingLoginToggleListener implements View.OnClickListener {
	final ToolSetting setting;
	SettingLoginToggleListener(ToolSetting context) {
		this.setting = context;
	}
	public void onClick(View view) {
		// The label's current text, not the stored preference, decides which value is written
		// next.
		if(setting.loginStatusView.getText().toString().equals("\u5426")) {
			// commit writes the preference synchronously before the label is updated.
			setting.preferences.edit().putString("isLogin", "\u662f").commit();
			setting.loginStatusView.setText("\u662f");
		}else{
			setting.preferences.edit().putString("isLogin", "\u5426").commit();
			setting.loginStatusView.setText("\u5426");

		}
	}
}
