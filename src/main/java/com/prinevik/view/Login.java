/*
 * Signs the operator in and prepares the session before opening MainTab. onCreate restores the
 * last account and company, and the stored password hash when remembering is on. resultMap must
 * already hold the login reply, including lid, before onRequestSuccess runs. That method works as
 * two steps: the first reply is the system config, which is saved along with the login info; if
 * the local store list is outdated, loginState becomes 2 and a store-list request follows.
 * Success, cancel or error of that second request all end in openMainTab.
 */
package com.prinevik.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.prinevik.config.ActivityCollector;
import com.prinevik.config.AppConfig;
import com.prinevik.config.LocalFileStore;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;
import com.prinevik.network.NetworkSession;

import java.util.HashMap;

/**
 * 登录界面<br>
 * 登录成功后取系统配置，保存登录信息，进入主界面
 */
public class Login extends NetworkAvailable {

	EditText accountEdit, passwordEdit, companyEdit;
	CheckBox rememberCheckBox;
	String account;
	/**
	 * Starts empty and is preset only from a remembered password.
	 */
	String passwordHash = "";
	int selectCount = 0;

	OperatorConfig loginInfo, rememberStore;
	AppDataManager dataManager, configHelper;
	ProgressDialog progressDialog;
	volatile boolean loginPending = false;
	NetworkSession httpApi = new NetworkSession();
	Handler handler = new LoginHandler(this);
	ResponseParser parser;
	HashMap resultMap, systemConfig;
	/**
	 * 0 while the config reply is expected, 2 while the store-list request is out; this decides
	 * how success, cancel and error are handled.
	 */
	int loginState = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_login);
		accountEdit = (EditText) findViewById(R.id.edittext_login_account);
		passwordEdit = (EditText) findViewById(R.id.edittext_login_password);
		companyEdit = (EditText) findViewById(R.id.edittext_login_company);
		rememberCheckBox = (CheckBox) findViewById(R.id.checkbox_login_remember);
		Button loginButton = (Button) findViewById(R.id.button_login_ok);
		Button settingButton = (Button) findViewById(R.id.button_login_setting);

		dataManager = new AppDataManager(this);
		configHelper = dataManager;
		loginInfo = dataManager.parseLoginInfo(dataManager.readFile(AppConfig.localConfigFile));

		// 显示最近一次登录信息
		accountEdit.setText(loginInfo.getOperId());
		companyEdit.setText(loginInfo.getServerName());
		// A stored password is restored only when remember is on and the saved value is non-empty;
		// it is already in saved form, so passwordHash takes it as it is.
		if (loginInfo.getSavePwd() == 1 && !"".equals(loginInfo.getOperPwd())) {
			passwordEdit.setText(loginInfo.getOperPwd());
			passwordHash = loginInfo.getOperPwd();
		}
		rememberCheckBox.setChecked(loginInfo.getSavePwd() == 1);

		passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));
		rememberCheckBox.setOnCheckedChangeListener(new LoginRememberCheckListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		settingButton.setOnClickListener(new LoginSettingClickListener(this));
		ActivityCollector.getInstance().addActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 重新读取设置界面保存的服务器地址与公司ID
		loginInfo = dataManager.parseLoginInfo(dataManager.readFile(AppConfig.localConfigFile));
		// rememberStore refers to the same object as loginInfo.
		rememberStore = loginInfo;
		companyEdit.setText(loginInfo.getServerName());
	}

	public String getMac() {
		WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);
		try {
			// Any exception here yields an empty string instead of failing.
			return wifi.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			return "";
		}
	}

	@Override
	public void dismissLoading() {
		// Nulling the field makes a second call skip the dismiss.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.dismissLoading();
	}

	/**
	 * 系统配置的返回：保存配置与登录信息，设置签到提醒，网点列表过期时请求网点列表，进入主界面
	 */
	@Override
	public void onRequestSuccess() {
		String response = getResponse();
		dismissLoading();
		if (loginState == 2) {
			// 网点列表的返回
			if (parser.parseStatus(response).get("ret").toString().equals("1"))
				dataManager.writeFile(AppConfig.storeListKey, response);
			// The main screen opens even when ret is not 1, keeping the old store list.
			openMainTab();
			return;
		}
		HashMap version = dataManager.parseVersionInfo(response);
		// Only a ret of "1" replaces the saved config; otherwise systemConfig keeps whatever it
		// held before, and the lines below read it.
		if (version != null && "1".equals(version.get("ret"))) {
			dataManager.writeFile(AppConfig.systemConfigFile, response);
			systemConfig = version;
		}
		loginInfo.setOperId(account);
		loginInfo.setLid(resultMap.get("lid").toString());
		loginInfo.setSavePwd(rememberCheckBox.isChecked() ? 1 : 0);
		// When remember is unchecked the stored password is cleared, so the next start leaves the
		// field empty.
		loginInfo.setOperPwd(rememberCheckBox.isChecked() ? passwordHash : "");
		dataManager.writeFile(AppConfig.localConfigFile, loginInfo.toString());
		setSignReminders(systemConfig.get("vSignTime").toString());
		// The server's vStore value is compared with the locally stored store list to decide
		// whether to fetch it again.
		if (new LocalFileStore(this).isOutdated(systemConfig.get("vStore").toString(),
				AppConfig.storeListKey)) {
			// loginState must change before startRequest so that the reply takes the store-list
			// branch above; the account is URL-encoded in this body.
			loginState = 2;
			AppConfig.urlIndex = 7;
			startRequest("loginId=" + loginInfo.getLid() + "&companyId=" + AppConfig.companyId
					+ "&operId=" + Uri.encode(account));
			return;
		}
		openMainTab();
	}

	private void openMainTab() {
		// Sets the global loading flag before leaving, and finish removes Login from the back
		// stack.
		AppConfig.showLoading = true;
		startActivity(new Intent(this, MainTab.class));
		finish();
	}

	@Override
	public void onRequestCancel() {
		// A failed or cancelled store-list fetch does not block login; the main screen still
		// opens.
		if (loginState == 2)
			openMainTab();
		AppConfig.showLoading = true;
	}

	@Override
	public void onRequestError() {
		if (loginState == 2)
			openMainTab();
		AppConfig.showLoading = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation, and returning true stops the default close.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle("提示").setMessage("确定退出吗？")
					.setPositiveButton("退出", new LoginLogoutListener(this))
					.setNegativeButton("取消", new LoginCancelListener(this)).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
