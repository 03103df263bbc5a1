package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

/**
 * Deletes the cached lists kept as files, then shows a toast.
 */
class SettingClearCacheListener implements View.OnClickListener {
	final ToolSetting setting;
	SettingClearCacheListener(ToolSetting context) {
		this.setting = context;
	}
	public void onClick(View view) {
		// 删除缓存的门店、产品分组、产品和通讯录列表
		setting.deleteFile(AppConfig.storeListKey);
		setting.deleteFile(AppConfig.productGroupListKey);
		setting.deleteFile(AppConfig.productListKey);
		setting.deleteFile(AppConfig.phoneListKey);
		setting.showToast("\u6e05\u9664\u6210\u529f!");
	}
}
