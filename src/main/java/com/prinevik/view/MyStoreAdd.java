/*
 * Form for adding a store near a point chosen on the sign-in store screen. onCreate takes
 * latitude, longitude and a suggested address from the intent extras and loads the operator from
 * the local config. The submit listener receives this activity, and onRequestSuccess closes the
 * form when ret is 1.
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
 * 添加我的网点，位置取自签到网点界面带来的经纬度
 */
public class MyStoreAdd extends NetworkAvailable {
	private Button submitButton, closeButton; // 提交、返回按钮
	EditText nameEdit, addressEdit, phoneEdit, headEdit, remarkEdit; // 网点名称、地址、电话、负责人、备注
	/**
	 * Kept as the strings received in the extras, without parsing.
	 */
	String latitude, longitude; // 纬度、经度
	private AppDataManager userStore; // 配置信息控制
	OperatorConfig currentUser; // 账号信息

	@Override
	public void onRequestSuccess() {
		ResponseParser responseParser = new ResponseParser();
		HashMap result = responseParser.parseResultWithId(this.getResponse());
		// 添加成功后关闭界面，失败时保留表单并提示服务器信息
		if (result.get("ret").toString().equals("1")) {
			// finish only queues the close, so the toast and dismissLoading below still run; on
			// failure the form stays filled in.
			this.finish();
		}
		Toast.makeText(getApplicationContext(), result.get("des").toString(), Toast.LENGTH_LONG).show();
		this.dismissLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_mystoreadd);

		closeButton = (Button) findViewById(R.id.button_mystoreadd_back);
		submitButton = (Button) findViewById(R.id.button_mystoreadd_ok);
		nameEdit = (EditText) findViewById(R.id.edittext_mystoreadd_name);
		addressEdit = (EditText) findViewById(R.id.edittext_mystoreadd_address);
		phoneEdit = (EditText) findViewById(R.id.edittext_mystoreadd_phone);
		headEdit = (EditText) findViewById(R.id.edittext_mystoreadd_head);
		remarkEdit = (EditText) findViewById(R.id.edittext_mystoreadd_remark);

		userStore = new AppDataManager(this);
		currentUser = userStore.parseLoginInfo(userStore.readFile(AppConfig.localConfigFile));

		// 经纬度与地址由签到网点界面传入
		Bundle extras = getIntent().getExtras();
		// The launching screen must supply extras; missing keys give null strings here.
		latitude = extras.getString("lat");
		longitude = extras.getString("lon");
		addressEdit.setText(extras.getString("address"));

		closeButton.setOnClickListener(new MyStoreAddCloseListener(this));
		submitButton.setOnClickListener(new MyStoreAddSubmitListener(this));
	}
}
