/*
 * Lists commercial-info notices, either all of them or those within a chosen date range. Every
 * onResume calls startQuery, which picks the request from the two date edits. Both empty sends
 * type 23 with only the login fields, and both filled sends type 25 with startDate and endDate.
 * With only one filled, a toast asks for the other and no request starts. onRequestSuccess binds
 * the parsed titles to the list. On failure it binds an empty list and shows the server's "des"
 * text, then ends the loading indicator either way.
 */
package com.prinevik.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class CommInfoList extends NetworkAvailable {

	private Button backButton;
	private Button addButton;
	private ListView listView;
	EditText startDateEdit;
	EditText endDateEdit;
	private SimpleAdapter adapter;
	private ArrayList items;
	private AppDataManager dataStore;
	private Calendar calendar;
	private OperatorConfig userInfo;
	private ImageButton searchButton;
	private int requestType;

	/**
	 * The picker starts on the date read when onCreate ran; type is passed to the listener
	 * unchanged.
	 */
	void showDatePicker(int type) {// 日期选择框
		DatePickerDialog dialog = new DatePickerDialog(this,
				new CommInfoListDateSetListener(this, type), calendar
						.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	final void startQuery() {
		// Example: start "2" and end "" fails this test, then the start check passes and the
		// end-date toast is shown, so no request is sent.
		if (endDateEdit.getText().toString().equals("") && startDateEdit.getText().toString().equals("")) {
			requestType = 23;
			// urlIndex records which request type is in flight before the call starts.
			AppConfig.urlIndex = requestType;
			String postContent = "loginId=" + userInfo.getLid() + "&companyId="
					+ AppConfig.companyId + "&operId=" + userInfo.getOperId();
			startRequest(postContent);
		} else {
			// At most one date is empty here, so each branch shows one toast and sends nothing.
			if (startDateEdit.getText().toString().equals("")) {
				showToast("请选择开始时间");
			} else if (endDateEdit.getText().toString().equals("")) {
				showToast("请选择结束时间");
			} else {
				// Both dates are set, and they are posted without encoding or order checks.
				requestType = 25;
				AppConfig.urlIndex = requestType;
				String postContent = "loginId=" + userInfo.getLid()
						+ "&companyId=" + AppConfig.companyId + "&operId="
						+ userInfo.getOperId() + "&startDate="
						+ startDateEdit.getText().toString() + "&endDate="
						+ endDateEdit.getText().toString();
				startRequest(postContent);
			}

		}

	}

	@Override
	public void onRequestSuccess() {
		String response = getResponse();
		ResponseParser parser = new ResponseParser();
		HashMap ret = parser.parseStatus(response);
		// "1" means success; the list is rebuilt from parseNotices.
		if (ret.get("ret").toString().equals("1")) {
			items = parser.parseNotices(response);
			// An empty result is bound too, so no entries of an earlier query stay visible.
			adapter = new SimpleAdapter(this, items,
					R.layout.tasklist_item, new String[] { "title" },
					new int[] { R.id.textview_tasklist_01 });
			listView.setAdapter(adapter);
		} else {
			// On failure the list is cleared before the message shows, so old results are not left
			// next to the error.
			items = new ArrayList();
			adapter = new SimpleAdapter(this, items, R.layout.tasklist_item,
					new String[] { "title" },
					new int[] { R.id.textview_tasklist_01 });
			listView.setAdapter(adapter);
			Toast.makeText(getApplicationContext(), ret.get("des").toString(),
					Toast.LENGTH_LONG).show();
		}

		// Reached on both branches, so loading always ends once a response arrives.
		dismissLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_comminfolist);

		listView = (ListView) findViewById(R.id.listview_info);
		backButton = (Button) findViewById(R.id.button_info_back);
		addButton = (Button) findViewById(R.id.button_info_add);
		dataStore = new AppDataManager(CommInfoList.this);
		String data = dataStore.readFile(AppConfig.localConfigFile);
		userInfo = dataStore.parseLoginInfo(data);
		startDateEdit = (EditText) findViewById(R.id.edittext_infolist_01);
		endDateEdit = (EditText) findViewById(R.id.edittext_infolist_02);
		searchButton = (ImageButton) findViewById(R.id.button_infolist_search);
		calendar = Calendar.getInstance();

		backButton.setOnClickListener(new CommInfoListCloseListener(this));

		searchButton.setOnClickListener(new CommInfoListRefreshListener(this));

		startDateEdit
				.setOnClickListener(new CommInfoListStartDatePickListener(this));

		endDateEdit
				.setOnClickListener(new CommInfoListEndDatePickListener(this));

		addButton.setOnClickListener(new CommInfoListAddListener(CommInfoList.this));

		listView.setOnItemClickListener(new CommInfoListItemClickListener(this));

	}

	@Override
	protected void onResume() {
		// Runs before super.onResume, so the list reloads with the current date filter each time
		// the screen comes back.
		startQuery();
		super.onResume();
	}

}
