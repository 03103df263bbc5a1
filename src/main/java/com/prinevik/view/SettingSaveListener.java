/*
 * Saves the edited server name and URL to the local config file, applies them to AppConfig for the
 * running app, then closes Setting.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class SettingSaveListener implements View.OnClickListener {
	
	final Setting setting;

	SettingSaveListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		
		setting.userInfo.setServerName(setting.idEdit.getText().toString());
		setting.userInfo.setServerUrl(setting.urlEdit.getText().toString());
		
		// The setters run first, so the serialized text written to the file holds the new values.
		String fileContents = setting.userInfo.toString();

		setting.helper.writeFile(AppConfig.localConfigFile, fileContents);
		AppConfig.serverUrl = setting.userInfo.getServerUrl();
		AppConfig.companyId = setting.userInfo.getServerName();
			
		setting.showToast("设置成功");
		setting.finish();
	}
}
