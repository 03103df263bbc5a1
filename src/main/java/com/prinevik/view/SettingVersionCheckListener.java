/*
 * Reads the system config file through the screen's dataManager and parses it into versionInfo. It
 * then compares androidVerId with AppConfig.appVersion: a match gives a toast, and any other value
 * opens an UpdateDialog with the androidDownLoad link.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;
import com.prinevik.network.UpdateDialog;

class SettingVersionCheckListener implements View.OnClickListener {
	final ToolSetting setting;
	SettingVersionCheckListener(ToolSetting context) {
		this.setting = context;
	}
	public void onClick(View view) {
		String systemStr = setting.dataManager.readFile(AppConfig.systemConfigFile);
		setting.versionInfo = setting.dataManager.parseVersionInfo(systemStr);

		// When parsing yields null, the click has no visible effect.
		if (setting.versionInfo != null) {
			// An empty androidVerId also counts as up to date, so no update dialog opens when the
			// file gives no version.
			if(setting.versionInfo.get("androidVerId").toString().equals(AppConfig.appVersion) || setting.versionInfo.get("androidVerId").toString().equals("")) {
				setting.showToast("\u5f53\u524d\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c\uff01");
			}else{
				UpdateDialog updateDialog = new UpdateDialog(setting, setting.versionInfo.get("androidDownLoad").toString());
				updateDialog.show();
			}
		}
	}
}
