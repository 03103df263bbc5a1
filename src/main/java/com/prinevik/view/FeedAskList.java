/*
 * Shows the operator's fee requests in a list and can narrow them by check type and date range.
 * refresh and search both set the shared AppConfig.urlIndex and then call startRequest with form
 * parameters, and onRequestSuccess rebuilds the adapter from whichever reply arrives. The type and
 * date fields open dialogs whose listeners receive this activity. onResume reloads the full list
 * every time the screen comes back to the front.
 */
package com.prinevik.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Lists the operator's fee requests, all of them or those of one check type within a date range.
 */
public class FeedAskList extends NetworkAvailable {

	private Button backButton;
	private Button addButton;
	private Button refreshButton;
	private Button searchButton;
	private ListView listView;
	EditText typeEdit;
	EditText startDateEdit;
	EditText endDateEdit;
	private SimpleAdapter adapter;
	private ArrayList feeRequests;
	private Calendar calendar;
	private OperatorConfig userInfo;

	// 审核类型（审核中0,通过1，未通过2）
	String[] typeNames = { "审核中", "审核通过", "审核未通过" };
	/**
	 * -1 leaves no item preselected in the single-choice dialog. typeId starts empty, so a search
	 * made before a type is chosen sends an empty checkType.
	 */
	int typeIndex = -1;
	String typeId = "";

	// 日期选择框
	void showDateDialog(int type) {
		// The picker opens on the date captured when the screen was created, because calendar is
		// set only once, in onCreate.
		new DatePickerDialog(this, new FeedAskDateSetListener(this, type),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	// 审核类型选择框
	final void showTypeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(typeNames, typeIndex,
				new FeedAskTypeDialogListener(this));
		builder.create().show();
	}

	// 全部申请单
	final void refresh() {
		// urlIndex is global, so it must be set just before startRequest; 26 selects the full
		// list.
		AppConfig.urlIndex = 26;
		startRequest("loginId=" + userInfo.getLid() + "&companyId="
				+ AppConfig.companyId + "&operId=" + userInfo.getOperId());
	}

	// 按审核类型和日期查询申请单
	final void search() {
		// 27 selects the filtered query; the date texts go into the body exactly as typed, without
		// URL encoding.
		AppConfig.urlIndex = 27;
		startRequest("loginId=" + userInfo.getLid() + "&companyId="
				+ AppConfig.companyId + "&operId=" + userInfo.getOperId()
				+ "&checkType=" + typeId + "&startDate="
				+ startDateEdit.getText().toString() + "&endDate="
				+ endDateEdit.getText().toString());
	}

	@Override
	public void onRequestSuccess() {
		String response = getResponse();
		ResponseParser parser = new ResponseParser();
		// A ret of "1" means rows came back; anything else yields an empty list, so the previous
		// rows disappear.
		HashMap ret = parser.parseStatus(response);
		// 无数据或失败时清空列表并提示
		feeRequests = ret.get("ret").toString().equals("1") ? parser
				.parseFeeRequests(response) : new ArrayList();
		// Each row shows only the "title" value of its map.
		adapter = new SimpleAdapter(this, feeRequests, R.layout.tasklist_item,
				new String[] { "title" },
				new int[] { R.id.textview_tasklist_01 });
		listView.setAdapter(adapter);
		// The server's des text is shown only when no rows were returned.
		if (!ret.get("ret").toString().equals("1")) {
			Toast.makeText(getApplicationContext(), ret.get("des").toString(),
					Toast.LENGTH_LONG).show();
		}
		dismissLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_feeasklist);

		AppDataManager dataStore = new AppDataManager(this);
		userInfo = dataStore.parseLoginInfo(dataStore
				.readFile(AppConfig.localConfigFile));
		calendar = Calendar.getInstance();

		listView = (ListView) findViewById(R.id.listview_feeasklist);
		backButton = (Button) findViewById(R.id.button_feeasklist_back);
		addButton = (Button) findViewById(R.id.button_feeasklist_add);
		refreshButton = (Button) findViewById(R.id.button_feeasklist_refresh);
		searchButton = (Button) findViewById(R.id.button_feeasklist_search);
		typeEdit = (EditText) findViewById(R.id.edittext_feeasklist_01);
		startDateEdit = (EditText) findViewById(R.id.edittext_feeasklist_02);
		endDateEdit = (EditText) findViewById(R.id.edittext_feeasklist_03);

		backButton.setOnClickListener(new FeedAskListBackListener(this));
		addButton.setOnClickListener(new FeedAskListAddListener(this));
		refreshButton.setOnClickListener(new FeedAskListRefreshListener(this));
		searchButton.setOnClickListener(new FeedAskListSearchListener(this));
		typeEdit.setOnClickListener(new FeedAskListTypeListener(this));
		startDateEdit.setOnClickListener(new FeedAskListDateStartListener(this));
		endDateEdit.setOnClickListener(new FeedAskListDateEndListener(this));
		listView.setOnItemClickListener(new FeedAskListItemClickListener(this));
	}

	@Override
	protected void onResume() {
		// 每次回到前台都刷新，新增或录入实际费用后列表随之更新
		refresh();
		super.onResume();
	}
}
