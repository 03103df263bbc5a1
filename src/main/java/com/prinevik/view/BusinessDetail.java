/*
 * Displays one business-trip record passed in through the Intent extras. The checkType extra picks
 * the status text and whether the approval message and its label are shown. The back, to and from
 * buttons are wired to their listeners. onRequestSuccess reports each reply's des as a toast and
 * hides the loading indicator.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.HashMap;

public class BusinessDetail extends NetworkAvailable {
	private Button backButton;
	private Button toButton;
	private Button fromButton;
	Bundle extras;

	int requestType;
	/**
	 * Operator info parsed from the local config file in onCreate.
	 */
	OperatorConfig userInfo;
	private TextView titleText;
	private TextView statusText;
	private TextView approverText;
	private TextView dateText;
	private TextView routeText;
	private TextView businessDateText;
	private TextView contentsText;
	private TextView checkMsgText;
	private TextView checkResultLabel;
	private AppDataManager configHelper;


	/**
	 * 请求返回后的回调方法，在此方法中处理服务器返回的结果
	 */
	@Override
	public void onRequestSuccess() {
		String responseString = this.getResponse();
		ResponseParser parser = new ResponseParser();
		// The reply's des is shown whatever its ret value is; this screen keeps no other state
		// from the reply.
		HashMap obj = parser.parseResultWithId(responseString);
		Toast.makeText(getApplicationContext(), obj.get("des").toString(),
				Toast.LENGTH_LONG).show();
		this.dismissLoading();
	}

	/**
	 * 打开当前窗口时的初始化操作方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.signin_businsssdetail);
		// 获取当前用户信息
		configHelper = new AppDataManager(this);
		String operConfig = configHelper
				.readFile(AppConfig.localConfigFile);
		userInfo = configHelper.parseLoginInfo(operConfig);

		backButton = (Button) this
				.findViewById(R.id.button_business_back);
		toButton = (Button) this
				.findViewById(R.id.button_signin_to);
		fromButton = (Button) this
				.findViewById(R.id.button_signin_from);
		titleText = (TextView) this.findViewById(R.id.textview_business_01);
		statusText = (TextView) this.findViewById(R.id.textview_business_02);
		approverText = (TextView) this.findViewById(R.id.textview_business_03);
		dateText = (TextView) this.findViewById(R.id.textview_business_04);
		routeText = (TextView) this.findViewById(R.id.textview_business_05);
		businessDateText = (TextView) this.findViewById(R.id.textview_business_06);
		contentsText = (TextView) this.findViewById(R.id.textview_business_07);
		checkMsgText = (TextView) this.findViewById(R.id.textview_business_08);
		checkResultLabel = (TextView) this.findViewById(R.id.textview_business_09);
		// 读取传入的公出信息并显示
		extras = this.getIntent().getExtras();
		// Without extras the labels keep their layout defaults, but the buttons are still wired
		// below.
		if (extras != null) {
			titleText.setText("标题:" + extras.getString("title"));
			String checkTypeString;
			// checkType "0" shows as pending and "1" as approved. Any other value, for example
			// "2", shows as not approved. Only the approved case shows the approval message.
			// checkType and checkMsg must be present, since equals is called on them.
			if (extras.getString("checkType").equals("0")) {
				checkTypeString = "审核中";
				checkResultLabel.setVisibility(View.GONE);
				checkMsgText.setVisibility(View.GONE);
			} else if (extras.getString("checkType").equals("1")) {
				checkTypeString = "审核通过";
				checkResultLabel.setVisibility(View.VISIBLE);
				checkMsgText.setVisibility(View.VISIBLE);
			} else {
				checkTypeString = "审核未通过";
				checkResultLabel.setVisibility(View.GONE);
				checkMsgText.setVisibility(View.GONE);
			}
			statusText.setText(checkTypeString);
			approverText.setText("审批人:" + extras.getString("checkOper"));
			dateText.setText("日期:" + extras.getString("createTime"));
			routeText.setText("出发地：" + extras.getString("startLoc") + "\n目的地："
					+ extras.getString("endLoc"));
			// businessDate and contents are shown without a prefix label, unlike the fields above.
			businessDateText.setText(extras.getString("businessDate"));
			contentsText.setText(extras.getString("contents"));
			// An empty approval message is displayed as "无" so the field is never blank.
			if(extras.getString("checkMsg").equals("")){
				checkMsgText.setText("无");
			}else{
				checkMsgText.setText(extras.getString("checkMsg"));
			}

			
		}
		// 关闭当前窗口
		backButton.setOnClickListener(new BusinessDetailCloseListener(this));
		toButton.setOnClickListener(new BusinessDetailCheckListener(this));
		fromButton.setOnClickListener(new BusinessDetailConfirmListener(this));
	}// oncreate
}// class
