package com.prinevik.view;

import android.view.View;

/**
 * Only shows a toast; no files or preferences are touched here.
 */
class SettingClearCacheListener implements View.OnClickListener {
	final ToolSetting setting;
	SettingClearCacheListener(ToolSetting context) {
		this.setting = context;
	}
	public void onClick(View view) {
		setting.showToast("\u6e05\u9664\u6210\u529f!");
	}
}
