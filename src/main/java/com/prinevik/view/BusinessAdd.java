/*
 * Lets the operator fill in and submit a business-trip request. onCreate loads the operator info
 * from the local config file and wires the two date fields and the submit button to their
 * listeners. showDatePicker opens a DatePickerDialog starting at the calendar's date, and the type
 * it receives tells BusinessAddDateListener which field to fill. onRequestSuccess parses the reply
 * and closes the screen when ret is "1". It shows the reply's des in every parsed case and always
 * dismisses the loading indicator.
 */
package com.prinevik.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.config.AppConfig;
import com.prinevik.network.NetworkAvailable;

import java.util.Calendar;
import java.util.HashMap;

public class BusinessAdd extends NetworkAvailable {
	private Button submitButton;
	private Button backButton;
	private AppDataManager configHelper;
	/**
	 * Operator info parsed in onCreate from the local config file.
	 */
	OperatorConfig userInfo;
	EditText titleInput;
	EditText addDateInput;
	EditText businessDateInput;
	EditText startLocInput;

	/**
	 * Captured once in onCreate, so every date picker opens on the date the screen was created.
	 */
	private Calendar calendar;
	EditText endLocInput;
	EditText contentInput;

	/**
	 * 调用时间选择器返回选中的日期
	 * 
	 * @param type
	 *            区分开始日期和结束日期
	 */
	void showDatePicker(int type) {
		// The month passed in is Calendar.MONTH, which is zero-based as DatePickerDialog expects.
		// type is handed to BusinessAddDateListener unchanged.
		DatePickerDialog datePicker = new DatePickerDialog(this,
				new BusinessAddDateListener(this, type),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePicker.show();
	}

	/**
	 * 申请时间的时分部分，格式"HHmm"，接在所选日期(yyyyMMdd)之后
	 */
	String getAddTimeSuffix() {
		// Takes the first four characters of currentTimeCompact(). A shorter string would throw
		// StringIndexOutOfBoundsException.
		return currentTimeCompact().substring(0, 4);
	}


	/**
	 * 请求返回后的回调方法，在此方法中处理服务器返回的结果
	 */
	@Override
	public void onRequestSuccess() {
		String responseString = this.getResponse();
		ResponseParser parser = new ResponseParser();
		HashMap obj = parser.parseResultWithId(responseString);
		// An unparsable reply shows an error, hides the loading indicator and returns, leaving the
		// form open for another try.
		if (obj == null) {
			Toast.makeText(getApplicationContext(), "数据加载出错", Toast.LENGTH_LONG).show();
			this.dismissLoading();
			return;
		}
		if (obj.get("ret").toString().equals("1")) {
			// The screen closes only on ret "1"; the toast below still appears because it uses the
			// application context.
			this.finish();
		}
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
		this.setContentView(R.layout.signin_businessadd);
		backButton = (Button) this.findViewById(R.id.button_businessadd_back);
		submitButton = (Button) this.findViewById(R.id.button_businessadd_05);

		titleInput = (EditText) this.findViewById(R.id.edittext_businessadd_01);
		addDateInput = (EditText) this
				.findViewById(R.id.edittext_businessadd_02);
		businessDateInput = (EditText) this
				.findViewById(R.id.edittext_businessadd_03);
		startLocInput = (EditText) this
				.findViewById(R.id.edittext_businessadd_04);
		endLocInput = (EditText) this
				.findViewById(R.id.edittext_businessadd_05);
		contentInput = (EditText) this
				.findViewById(R.id.edittext_businessadd_06);
		calendar = Calendar.getInstance();

		configHelper = new AppDataManager(this);
		String operConfig = configHelper
				.readFile(AppConfig.localConfigFile);
		userInfo = configHelper.parseLoginInfo(operConfig);

		backButton.setOnClickListener(new BusinessAddCloseListener(this));
		addDateInput.setOnClickListener(new BusinessAddStartPickListener(this));
		businessDateInput.setOnClickListener(new BusinessAddEndPickListener(this));
		submitButton.setOnClickListener(new BusinessAddSubmitListener(this));

	}// oncreate
}// class
