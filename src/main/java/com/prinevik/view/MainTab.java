/*
 * Hosts the five main screens in one TabHost, switched by five buttons that share one click
 * listener. It keeps a static unread-notice badge that other screens can update through
 * showUnread. onCreate reads the current operator from the local config, counts that operator's
 * unread notices and registers the screen with ActivityCollector so it can be closed together with
 * the others. Back presses are intercepted to ask before quitting.
 */
package com.prinevik.view;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.prinevik.config.ActivityCollector;
import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.NoticeDao;

/**
 * 主界面：底部五个按钮切换标签页
 */
public class MainTab extends TabActivity {

	/**
	 * Static so showUnread can be called without a MainTab reference; it is null until onCreate
	 * has run, so showUnread must not be called before then.
	 */
	public static TextView unreadBadge;// 未读通知数

	TabHost tabHost;
	Button noticeButton, taskButton, signButton, dataButton, contactsButton;
	AppDataManager dataManager;
	OperatorConfig loginInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_maintab);
		tabHost = getTabHost();
		// 标签页：通知、任务管理、签到、数据管理、通讯录
		tabHost.addTab(tabHost.newTabSpec("通知").setIndicator("通知").setContent(new Intent(this, NoticeList.class)));
		tabHost.addTab(tabHost.newTabSpec("任务管理").setIndicator("任务管理").setContent(new Intent(this, TaskManage.class)));
		tabHost.addTab(tabHost.newTabSpec("签到").setIndicator("签到").setContent(new Intent(this, SignIn.class)));
		tabHost.addTab(tabHost.newTabSpec("数据管理").setIndicator("数据管理").setContent(new Intent(this, Tool.class)));
		tabHost.addTab(tabHost.newTabSpec("通讯录").setIndicator("通讯录").setContent(new Intent(this, PhoneListNew.class)));

		noticeButton = (Button) findViewById(R.id.button0);
		taskButton = (Button) findViewById(R.id.button1);
		signButton = (Button) findViewById(R.id.button2);
		dataButton = (Button) findViewById(R.id.button3);
		contactsButton = (Button) findViewById(R.id.button4);
		MainTabClickListener tabClick = new MainTabClickListener(this);
		noticeButton.setOnClickListener(tabClick);
		taskButton.setOnClickListener(tabClick);
		signButton.setOnClickListener(tabClick);
		dataButton.setOnClickListener(tabClick);
		contactsButton.setOnClickListener(tabClick);

		dataManager = new AppDataManager(this);
		loginInfo = dataManager.parseLoginInfo(dataManager.readFile(AppConfig.localConfigFile));
		unreadBadge = (TextView) findViewById(R.id.textview_maintab_unread);
		showUnread(new NoticeDao(this).countUnread(loginInfo.getOperId()));
		ActivityCollector.getInstance().addActivity(this);
	}

	/**
	 * 显示未读通知数，没有时隐藏
	 */
	public static void showUnread(int size) {
		// A count of 0 hides the badge; a count of 7 shows the text 7.
		if (size == 0) {
			unreadBadge.setVisibility(View.GONE);
		} else {
			unreadBadge.setVisibility(View.VISIBLE);
			unreadBadge.setText(size + "");
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only ACTION_DOWN opens the dialog, so one press shows it once; true is returned for
			// both down and up, so neither event reaches the tabs.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				new AlertDialog.Builder(this).setTitle("提示").setMessage("确定退出吗？")
						.setPositiveButton("退出", new MainTabLogoutListener(this))
						.setNegativeButton("取消", new MainTabCancelListener(this)).show();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
