/*
 * Keeps Login.passwordHash in step with the password field by encrypting the whole text after
 * every change.
 */
package com.prinevik.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.prinevik.config.PasswordUtil;

class LoginPasswordWatcher implements TextWatcher 
{
	final Login current;

	LoginPasswordWatcher(Login current) {
		this.current = current;
	}

	// 输入密码后加密
	@Override
	public void afterTextChanged(Editable arg0) {
		current.passwordHash = PasswordUtil.encrypt(current.passwordEdit.getText().toString());
	}

	// 首次修改前全选原有内容
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// selectCount is above 0 after the first edit, so the old text is selected only before
		// that first change.
		if(current.selectCount == 0){
			current.passwordEdit.selectAll();
			current.selectCount++;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}
}
