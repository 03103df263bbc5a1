/*
 * Lets the operator change their password. onCreate loads the stored login record and the submit
 * listener gets this activity, which leaves the three package-visible password edits open to it.
 * onRequestSuccess reads the result. When "ret" is "1" it closes the screen, blanks the saved
 * password in the login record and writes that record back to the local config file. The server's
 * "des" text is shown whether or not the change succeeded; an unparseable response gets a generic
 * error toast instead.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.HashMap;

public class ChangePassword extends NetworkAvailable {

	private Button backButton;
	private Button okButton;
	/**
	 * Package-visible so the submit listener can read the entered passwords.
	 */
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;
	OperatorConfig userInfo;
	private AppDataManager dataStore;

	@Override
	public void onRequestSuccess() {
		String response = getResponse();
		ResponseParser parser = new ResponseParser();
		HashMap ret = parser.parseResultWithId(response);
		if (ret != null) {
			if (ret.get("ret").toString().equals("1")) {
				// finish only schedules the close, so the lines after it and the toast below still
				// run.
				finish();
				// The blanked password is written back, so the old one no longer stays in the
				// local config file.
				userInfo.setOperPwd("");
				String data = userInfo.toString();
				dataStore.writeFile(AppConfig.localConfigFile, data);
			}
			Toast.makeText(getApplicationContext(), ret.get("des").toString(),
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(ChangePassword.this, "数据加载出错", Toast.LENGTH_LONG)
					.show();
		}
		 // Reached on every path, including a null parse.
		 dismissLoading();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_changepassword);
		dataStore = new AppDataManager(ChangePassword.this);
		String data = dataStore.readFile(AppConfig.localConfigFile);
		userInfo = dataStore.parseLoginInfo(data);
		backButton = (Button) findViewById(R.id.button_changepassword_back);
		okButton = (Button) findViewById(R.id.button_changepassword_ok);
		oldPasswordEdit = (EditText) findViewById(R.id.editText_changepassword_oldpassword);
		newPasswordEdit = (EditText) findViewById(R.id.editText_changepassword_newpassword);
		confirmPasswordEdit = (EditText) findViewById(R.id.editText_changepassword_affirmpassword);

		backButton.setOnClickListener(new ChangePasswordCloseListener(this));

		okButton.setOnClickListener(new ChangePasswordSubmitListener(this));

	}

}
