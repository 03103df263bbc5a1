/*
 * Lets the operator submit a new phone number, entered in the package-visible phoneEdit that the
 * submit listener reads. onRequestSuccess closes the screen when "ret" is "1", shows the server's
 * "des" text either way, and falls back to a generic error toast when the response does not parse.
 * It then ends the loading indicator on every path. Unlike the password screen, nothing is written
 * back to the local config file.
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

public class ChangePhoneNum extends NetworkAvailable {

	private Button backButton;
	private Button okButton;
	EditText phoneEdit;
	OperatorConfig userInfo;
	private AppDataManager dataStore;

	@Override
	public void onRequestSuccess() {
		String response = getResponse();
		ResponseParser parser = new ResponseParser();
		HashMap ret = parser.parseResultWithId(response);
		if (ret != null) {
			// On success the screen closes, but the toast after this block is still shown through
			// the application context.
			if (ret.get("ret").toString().equals("1")) {
				finish();
			}
			Toast.makeText(getApplicationContext(), ret.get("des").toString(),
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(ChangePhoneNum.this, "数据加载出错", Toast.LENGTH_LONG)
					.show();
		}
		 dismissLoading();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_changephonenum);
		dataStore = new AppDataManager(ChangePhoneNum.this);
		String data = dataStore.readFile(AppConfig.localConfigFile);
		userInfo = dataStore.parseLoginInfo(data);
		backButton = (Button) findViewById(R.id.button_changephone_back);
		okButton = (Button) findViewById(R.id.button_changephone_ok);
		phoneEdit = (EditText) findViewById(R.id.editText_changephone_num);

		backButton.setOnClickListener(new ChangePhoneNumCloseListener(this));

		okButton.setOnClickListener(new ChangePhoneNumSubmitListener(this));

	}

}
