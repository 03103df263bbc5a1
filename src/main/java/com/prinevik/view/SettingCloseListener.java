/*
 * Closes the Setting screen by finishing it; nothing from its fields is saved.
 */
package com.prinevik.view;

import android.view.View;

class SettingCloseListener implements View.OnClickListener {
	
	final Setting setting;

	SettingCloseListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		setting.finish();
	}
}
