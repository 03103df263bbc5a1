/*
 * Checks the old, new and confirmation password fields of ChangePassword in order and shows a long
 * toast for the first failed check. Only when all checks pass does it encrypt both passwords with
 * PasswordUtil and pass a form-encoded body to the screen's startRequest. The checks form one
 * else-if chain, so a click gives at most one toast or one request.
 */
package com.prinevik.view;

import android.view.View;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.PasswordUtil;

class ChangePasswordSubmitListener implements View.OnClickListener {
	final ChangePassword changePassword;
	ChangePasswordSubmitListener(ChangePassword context) {
		this.changePassword = context;
	}
	public void onClick(View paramView) {
		// urlIndex is set before validation, so it changes even when a check fails and nothing is
		// sent.
		AppConfig.urlIndex = 6;

		// An empty test with equals(""), so text of only spaces counts as entered.
		if (changePassword.oldPasswordEdit.getText().toString().equals(""))
			Toast.makeText(changePassword.getApplicationContext(), "\u8bf7\u8f93\u5165\u60a8\u7684\u65e7\u5bc6\u7801", Toast.LENGTH_LONG).show();
		else if (changePassword.newPasswordEdit.getText().toString().equals(""))
			Toast.makeText(changePassword.getApplicationContext(), "\u8bf7\u8f93\u5165\u60a8\u7684\u65b0\u5bc6\u7801",
					Toast.LENGTH_LONG).show();
		else if (changePassword.confirmPasswordEdit.getText().toString().equals(""))
			Toast.makeText(changePassword.getApplicationContext(), "\u8bf7\u518d\u6b21\u8f93\u5165\u60a8\u7684\u5bc6\u7801", Toast.LENGTH_LONG)
					.show();
		else if (!changePassword.newPasswordEdit.getText().toString().equals(changePassword.confirmPasswordEdit.getText().toString()))
			Toast.makeText(changePassword.getApplicationContext(), "\u8bf7\u786e\u8ba4\u4e24\u6b21\u8f93\u5165\u7684\u65b0\u5bc6\u7801\u76f8\u540c",
					Toast.LENGTH_LONG).show();
		else {
			final String operId = changePassword.userInfo.getOperId();
			// The body carries the results of PasswordUtil.encrypt rather than the typed text, and
			// they are appended without Uri.encode.
			final String oldPassword = PasswordUtil.encrypt(changePassword.oldPasswordEdit.getText().toString());
			final String newPassword = PasswordUtil.encrypt(changePassword.newPasswordEdit.getText().toString());
			// Unlike the business requests, loginId is sent as an empty value; operId is taken
			// from userInfo.
			final String postStr = "loginId=" + "" + "&companyId="
					+ AppConfig.companyId + "&operId=" + operId + "&oldPwd=" + oldPassword + "&newPwd="
					+ newPassword;
			changePassword.startRequest(postStr);
		}
	}
}
