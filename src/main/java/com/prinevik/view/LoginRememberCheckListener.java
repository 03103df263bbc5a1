/*
 * Saves the remember-password choice. Checking sets savePwd to 1; unchecking sets 0 and clears the
 * stored password. Either way, the whole store is written to the local config file.
 */
package com.prinevik.view;

import android.widget.CompoundButton;

import com.prinevik.config.AppConfig;

class LoginRememberCheckListener implements CompoundButton.OnCheckedChangeListener {

	final Login current;

	LoginRememberCheckListener(Login current) {
		this.current = current;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (current.rememberCheckBox.isChecked()) {
			current.rememberStore.setSavePwd(1);
		} else {
			current.rememberStore.setSavePwd(0);
			current.rememberStore.setOperPwd("");
		}
		//写入存储
		current.configHelper.writeFile(AppConfig.localConfigFile, current.rememberStore.toString());
	}

}
