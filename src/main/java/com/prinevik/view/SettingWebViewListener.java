/*
 * Starts the MyWebView screen from ToolSetting on click, through an explicit intent that carries
 * no extras.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class SettingWebViewListener implements View.OnClickListener {
	final ToolSetting setting;
	SettingWebViewListener(ToolSetting context) {
		this.setting = context;
	}
	public void onClick(View view) {
		Intent intent = new Intent(setting, MyWebView.class);
		setting.startActivity(intent);
	}
}
