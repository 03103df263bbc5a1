/*
 * Fills a read-only view of one fee request from the intent extras, leaving only the actual-fee
 * field editable, and wires the back and submit buttons to listeners that receive this activity.
 * The logged-in operator is read from the local config file when the screen is created. When the
 * submit request completes, onRequestSuccess parses the reply and closes the screen if ret is 1.
 * In both outcomes it shows the server's des message and hides the loading indicator.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.HashMap;

/**
 * Shows one fee request passed in through intent extras and records its actual fee.
 */
public class FeeAskDetail extends NetworkAvailable {
	private Button backButton;
	private Button submitButton;
	Bundle extras;
	OperatorConfig currentUser;
	EditText factFeeEdit;
	private TextView titleText;
	private TextView statusText;
	private TextView approverText;
	private TextView dateText;
	private TextView localeText;
	private TextView feeText;
	private TextView contentsText;
	private TextView msgText;
	private TextView checkMsgText;
	private TextView checkResultLabel;

	/**
	 * 提交实际费用后的回调：提示服务器信息，成功则关闭
	 */
	@Override
	public void onRequestSuccess() {
		HashMap obj = new ResponseParser().parseResultWithId(getResponse());
		// finish only queues the close, so on success the toast and dismissLoading below still
		// run.
		if (obj.get("ret").toString().equals("1")) {
			finish();
		}
		Toast.makeText(getApplicationContext(), obj.get("des").toString(),
				Toast.LENGTH_LONG).show();
		dismissLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_feeaskdetail);
		// 获取当前用户信息
		AppDataManager configHelper = new AppDataManager(this);
		// Operator info comes from the locally saved login config.
		currentUser = configHelper.parseLoginInfo(configHelper
				.readFile(AppConfig.localConfigFile));

		backButton = (Button) findViewById(R.id.button_feeaskdetail_back);
		submitButton = (Button) findViewById(R.id.button_feeaskdetail_submit);
		factFeeEdit = (EditText) findViewById(R.id.edittext_feeaskdetail_01);
		titleText = (TextView) findViewById(R.id.textview_feeaskdetail_01);
		statusText = (TextView) findViewById(R.id.textview_feeaskdetail_02);
		approverText = (TextView) findViewById(R.id.textview_feeaskdetail_03);
		dateText = (TextView) findViewById(R.id.textview_feeaskdetail_04);
		localeText = (TextView) findViewById(R.id.textview_feeaskdetail_05);
		feeText = (TextView) findViewById(R.id.textview_feeaskdetail_06);
		contentsText = (TextView) findViewById(R.id.textview_feeaskdetail_07);
		msgText = (TextView) findViewById(R.id.textview_feeaskdetail_08);
		checkMsgText = (TextView) findViewById(R.id.textview_feeaskdetail_09);
		checkResultLabel = (TextView) findViewById(R.id.textview_feeaskdetail_10);
		// 读取传入的申请单信息并显示
		extras = getIntent().getExtras();
		// Without extras every label keeps its layout text, but both buttons are still wired
		// below.
		if (extras != null) {
			titleText.setText("标题:" + extras.getString("title"));
			String checkType = extras.getString("checkType");
			// A checkType of "0" reads as under review, "1" as approved, and any other value as
			// rejected.
			statusText.setText(checkType.equals("0") ? "审核中" : checkType
					.equals("1") ? "审核通过" : "审核未通过");
			// 只有审核通过时显示审核意见
			int checkMsgShown = checkType.equals("1") ? View.VISIBLE : View.GONE;
			checkResultLabel.setVisibility(checkMsgShown);
			checkMsgText.setVisibility(checkMsgShown);
			approverText.setText("审批人:" + extras.getString("createOper"));
			dateText.setText("日期:" + extras.getString("createTime"));
			localeText.setText("地点:" + extras.getString("locale"));
			feeText.setText("预算金额:" + extras.getString("fee"));
			contentsText.setText("内容:" + extras.getString("contents"));
			msgText.setText("备注:" + extras.getString("msg"));
			// An empty check message is shown as 无 (none) instead of a blank.
			if (extras.getString("checkMsg").equals("")) {
				checkMsgText.setText("无");
			} else {
				checkMsgText.setText(extras.getString("checkMsg"));
			}
			// Prefills any actual fee already recorded so it can be edited before submitting.
			factFeeEdit.setText(extras.getString("factFee"));
		}
		backButton.setOnClickListener(new FeeAskDetailBackListener(this));
		submitButton.setOnClickListener(new FeeAskDetailSubmitListener(this));
	}
}
