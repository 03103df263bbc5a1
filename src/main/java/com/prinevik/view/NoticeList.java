/*
 * Lists the notices saved in the local database for the logged-in operator, one group at a time.
 * onCreate reads the operator from the local config file and asks the server for the notice
 * groups, and onRequestSuccess turns each group into a button. The list is rebuilt from NoticeDao
 * on every onResume, so notices saved while the screen was hidden appear. The package-visible
 * fields groupFilter, adapter and noticeDao are what refreshList and refreshBadge read, so the
 * button listeners that receive this activity can change the filter and then call them.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.NoticeDao;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 通知列表：按分组查看本地保存的通知，标记已读、删除
 */
public class NoticeList extends NetworkAvailable {

	NoticeListAdapter adapter;
	String groupFilter = "all";// 当前分组，"all"表示全部
	int selectedIndex;
	NoticeDao noticeDao;
	private ListView listView;
	private LinearLayout groupLayout;// 分组按钮所在的栏
	/**
	 * Filled from the server's group answer. Each entry is a map whose groupName labels a button,
	 * and that button's id is the entry's index here.
	 */
	private ArrayList groupItems;
	private OperatorConfig userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_noticelist);

		listView = (ListView) findViewById(R.id.listview_notice);
		groupLayout = (LinearLayout) findViewById(R.id.layout_notice_group);
		Button allButton = (Button) findViewById(R.id.button_notice_all);
		Button deleteButton = (Button) findViewById(R.id.button_notice_delete);
		allButton.setOnClickListener(new NoticeListAllListener(this));
		deleteButton.setOnClickListener(new NoticeListDeleteModeListener(this));

		noticeDao = new NoticeDao(this);
		AppDataManager dataStore = new AppDataManager(this);
		userInfo = dataStore.parseLoginInfo(dataStore.readFile(AppConfig.localConfigFile));

		// 获取通知分组
		AppConfig.urlIndex = 49;
		startRequest("loginId=" + userInfo.getLid() + "&companyId="
				+ AppConfig.companyId + "&operId=" + userInfo.getOperId());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 后台轮询可能已保存了新通知
		refreshList();
	}

	/**
	 * 每个分组一个按钮，按钮的ID即分组在groupItems中的序号
	 */
	@Override
	public void onRequestSuccess() {
		String response = getResponse();
		ResponseParser parser = new ResponseParser();
		HashMap ret = parser.parseStatus(response);
		// Only ret "1" builds buttons. Any other value shows the server's des text instead.
		// dismissLoading runs in both cases.
		if (ret.get("ret").toString().equals("1")) {
			groupItems = parser.parseGroupNames(response);
			for (int i = 0; i < groupItems.size(); i++) {
				Button groupButton = new Button(this);
				groupButton.setId(i);
				groupButton.setText((String) ((Map) groupItems.get(i)).get("groupName"));
				// Each button gets its own listener, but all of them hold the same groupItems
				// list, so a button's id can be used as an index into it.
				groupButton.setOnClickListener(new NoticeListGroupListener(this, groupItems));
				groupLayout.addView(groupButton);
			}
		} else {
			showToast(ret.get("des").toString());
		}
		dismissLoading();
	}

	/**
	 * 刷新当前的数据列表
	 */
	void refreshList() {
		// A new adapter is built from a fresh query each time, limited to the current operator and
		// the current groupFilter.
		adapter = new NoticeListAdapter(this, this, noticeDao.queryNotices(userInfo.getOperId(), groupFilter));
		listView.setAdapter(adapter);
	}

	/**
	 * 重新统计未读通知数，显示在主界面的通知按钮上
	 */
	void refreshBadge() {
		// showUnread is called statically, so the badge is updated without holding a reference to
		// the main tab screen.
		MainTab.showUnread(noticeDao.countUnread(userInfo.getOperId()));
	}
}
