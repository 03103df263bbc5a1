/*
 * Queries business-trip records filtered by destination, review status and a date range, and lists
 * their titles. onCreate reads the login record from the local config file, looks up the views and
 * gives each control a listener object built with this activity. The package-visible fields (date
 * and status edits, checkType, selectedStatus, statusOptions) are open to those listener classes.
 * Every onResume calls startQuery, which sets AppConfig.urlIndex to 33 and posts the filters.
 * onRequestSuccess then rebinds the list or shows the server's message, and in both cases ends the
 * loading indicator.
 */
package com.prinevik.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.net.Uri;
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

public class BusinessQue extends NetworkAvailable {

	private Button backButton;
	private Button addButton;
	private ListView listView;
	EditText startDateEdit;
	EditText endDateEdit;
	private SimpleAdapter adapter;
	private ArrayList tasks;
	private AppDataManager dataStore;
	private OperatorConfig userInfo;
	private Calendar calendar;
	private EditText locationEdit;
	private ImageButton searchButton;
	EditText statusEdit;
	private int requestType;
	String checkType = "";

	private String defaultStatus = "";
	/**
	 * Labels for the single-choice status dialog; the checked index is passed back through
	 * selectedStatus.
	 */
	String[] statusOptions = { "审核中", "审核通过", "审核未通过" };

	/**
	 * -1 opens the status dialog with no item checked.
	 */
	int selectedStatus = -1;

	/**
	 * The dialog opens on the date held by calendar, which is read once in onCreate, so it always
	 * starts on the day the screen was created. type is passed to the listener unchanged.
	 */
	void showDatePicker(int type) {// 日期选择框
		DatePickerDialog dialog = new DatePickerDialog(this,
				new BusinessQueDateListener(this, type), calendar
						.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}

	final void startQuery() {
		requestType = 33;
		// The shared urlIndex is set before the request starts so the response can be matched to
		// this query type.
		AppConfig.urlIndex = requestType;
		// Only the destination is URI-encoded; checkType and both dates go in as typed, so empty
		// fields give "&checkType=&startDate=&endDate=".
		String postContent = "loginId=" + userInfo.getLid() + "&companyId="
				+ AppConfig.companyId + "&operId=" + userInfo.getOperId()
				+ "&endLoc=" + Uri.encode(locationEdit.getText().toString()) + "&checkType="
				+ checkType + "&startDate=" + startDateEdit.getText().toString()
				+ "&endDate=" + endDateEdit.getText().toString();
		startRequest(postContent);
	}

	// 下拉列表显示
	final void showStatusDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(BusinessQue.this);
		// selectedStatus decides which row starts checked; the listener gets this activity so it
		// can act on the choice.
		builder.setSingleChoiceItems(statusOptions, selectedStatus,
				new BusinessQueItemSelectListener(this));
		builder.create().show();
	}

	@Override
	public void onRequestSuccess() {
		String response = getResponse();
		ResponseParser parser = new ResponseParser();
		HashMap ret = parser.parseStatus(response);
		// parseStatus gives "ret" as "1" on success; any other value takes the server's "des" text
		// as the message.
		if (ret.get("ret").toString().equals("1")) {
			tasks = parser.parseBusinessTrips(response);
			// Both branches bind an adapter, so an empty result still replaces rows left from an
			// earlier query.
			if (tasks.size() != 0) {
				adapter = new SimpleAdapter(this, tasks,
						R.layout.tasklist_item, new String[] { "title" },
						new int[] { R.id.textview_tasklist_01 });
				listView.setAdapter(adapter);
			} else {
				// The empty list from the parser is swapped for a new one before binding.
				tasks = new ArrayList();
				adapter = new SimpleAdapter(this, tasks,
						R.layout.tasklist_item, new String[] { "title" },
						new int[] { R.id.textview_tasklist_01 });
				listView.setAdapter(adapter);
			}
		} else {
			Toast.makeText(getApplicationContext(), ret.get("des").toString(),
					Toast.LENGTH_LONG).show();

		}
		// Runs after either branch, so the loading indicator closes on failure responses too.
		dismissLoading();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_businessque);

		listView = (ListView) findViewById(R.id.listview_businessque);
		backButton = (Button) findViewById(R.id.button_businessque_back);
		addButton = (Button) findViewById(R.id.button_businessque_add);
		dataStore = new AppDataManager(BusinessQue.this);
		String data = dataStore.readFile(AppConfig.localConfigFile);
		userInfo = dataStore.parseLoginInfo(data);
		locationEdit = (EditText) findViewById(R.id.edittext_businessque_01);
		statusEdit = (EditText) findViewById(R.id.edittext_businessque_02);
		startDateEdit = (EditText) findViewById(R.id.edittext_businessque_03);
		endDateEdit = (EditText) findViewById(R.id.edittext_businessque_04);
		searchButton = (ImageButton) findViewById(R.id.button_businessque_search);
		calendar = Calendar.getInstance();

		backButton.setOnClickListener(new BusinessQueCloseListener(this));
		searchButton.setOnClickListener(new BusinessQueRefreshListener(this));
		statusEdit.setOnClickListener(new BusinessQueStatusListener(this));
		startDateEdit
				.setOnClickListener(new BusinessQueStartDatePickListener(this));
		endDateEdit.setOnClickListener(new BusinessQueEndDatePickListener(this));
		addButton.setOnClickListener(new BusinessQueAddListener(this));
		listView.setOnItemClickListener(new BusinessQueItemClickListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Queries before super.onResume, so the first start and every return to this screen reload
		// the list.
		startQuery();
		super.onResume();
	}

}
