/*
 * Starts the About screen from ToolSetting on click, through an explicit intent that carries no
 * extras.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class SettingAboutListener implements View.OnClickListener {
	final ToolSetting setting;
	SettingAboutListener(ToolSetting context) {
		this.setting = context;
	}
	public void onClick(View view) {
		Intent aboutSystemIntent = new Intent(setting,
				About.class);
		setting.startActivity(aboutSystemIntent);
	}
}
