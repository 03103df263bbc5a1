/*
 * Closes the ToolSetting screen when its view is clicked.
 */
package com.prinevik.view;

import android.view.View;

class SettingFinishListener implements View.OnClickListener {
	final ToolSetting setting;
	SettingFinishListener(ToolSetting context) {
		this.setting = context;
	}
	public void onClick(View view) {
		setting.finish();
	}
}
