/*
 * Lets the logged-in operator send feedback text and reports the server's reply. onCreate loads
 * the operator from the local config and hands this activity to the back and submit listeners.
 * onRequestSuccess closes the screen when ret is 1.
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

/**
 * 意见反馈
 */
public class Feedback extends NetworkAvailable {

	EditText contentEdit;
	OperatorConfig currentUser;

	@Override
	public void onRequestSuccess() {
		HashMap ret = new ResponseParser().parseResultWithId(getResponse());
		// A null parse result shows a generic load-error toast instead of the server's des.
		if (ret != null) {
			// 提交成功后关闭界面
			if (ret.get("ret").toString().equals("1")) {
				// finish only queues the close, so the toast below is still shown on success.
				finish();
			}
			Toast.makeText(getApplicationContext(), ret.get("des").toString(),
					Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(Feedback.this, "数据加载出错", Toast.LENGTH_LONG).show();
		}
		// Runs on both branches, so the loading indicator is always taken down.
		dismissLoading();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_feedback);
		AppDataManager dataStore = new AppDataManager(Feedback.this);
		// 登录信息在localconfig中
		currentUser = dataStore.parseLoginInfo(dataStore.readFile(AppConfig.localConfigFile));
		contentEdit = (EditText) findViewById(R.id.edittext_feedback);
		Button backButton = (Button) findViewById(R.id.button_feedback_back);
		Button okButton = (Button) findViewById(R.id.button_feedback_ok);

		backButton.setOnClickListener(new FeedbackBackListener(this));
		okButton.setOnClickListener(new FeedbackSubmitListener(this));
	}
}
