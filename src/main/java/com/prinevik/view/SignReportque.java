/*
 * Daily-report query screen built on the same layout and flow as SignLocationque, with its title
 * changed. onCreate loads operator info from the local config file and hands the back button, the
 * OK button and the date label to the SignReport listener classes. showDatePicker opens a
 * DatePickerDialog at calendar's date. A reply with ret "1" is parsed by parseContents into a new
 * SignReportAdapter; any other reply shows des and installs an adapter over an empty list.
 */
package com.prinevik.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class SignReportque extends NetworkAvailable{
	
	private Button backButton,okButton; //返回、确定按钮	
	private AppDataManager userStore; //配置信息控制
	OperatorConfig userInfo; //账号信息
	/**
	 * Set to the current time in onCreate and not changed here, so every picker opens on the
	 * creation date.
	 */
	private Calendar calendar;

	private ListView listView;
	private SignReportAdapter adapter;
	TextView timeView;
	private TextView titleView;
	private ArrayList records;
	
	//显示日期的时间框     
    final void showDatePicker() { 
        // The zero-based Calendar.MONTH is passed straight through, matching DatePickerDialog's
        // own zero-based month.
        new DatePickerDialog(this, new SignReportDateListener(this),    
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)).show();    
	}
	
	@Override
	public void onRequestSuccess() {
		String responseCotent = this.getResponse();
		ResponseParser responseParser = new ResponseParser();
		HashMap result = responseParser.parseStatus(responseCotent);
		if (result.get("ret").toString()
				.equals("1")) {
			// The reply is parsed with parseContents, not the parseSignRecords used by the
			// location query.
			records = responseParser.parseContents(responseCotent);
			adapter = new SignReportAdapter(this,this,records);
			listView.setAdapter(adapter);
		}else{
			Toast.makeText(getApplicationContext(), result.get("des").toString(),
					Toast.LENGTH_LONG).show();
			// On failure the list is cleared with an empty adapter, like an empty success.
			records = new ArrayList();
			adapter = new SignReportAdapter(this,this,records);
			listView.setAdapter(adapter);
		}
		// Runs after both branches, so the loading indicator closes whatever the server replied.
		this.dismissLoading();
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the location-query layout, which is why the ids below are the signlog ones.
		setContentView(R.layout.signin_signlocationque);
		
		backButton=(Button)findViewById(R.id.button_signlog_back);
		okButton = (Button)findViewById(R.id.button_signlog_ok);
		timeView = (TextView)findViewById(R.id.textview_signlog_time);
		titleView = (TextView)findViewById(R.id.textview_title);
		// The shared layout's title is overwritten so that this screen reads as the daily-report
		// query.
		titleView.setText("日报查询");
		listView = (ListView)findViewById(R.id.listview_signlog);
		calendar = Calendar.getInstance();
		
		userStore = new AppDataManager(this);
		String localuinfo = userStore.readFile(AppConfig.localConfigFile);
		userInfo = userStore.parseLoginInfo(localuinfo);
		
		backButton.setOnClickListener(new SignReportCloseListener(this));
		okButton.setOnClickListener(new SignReportSubmitListener(this));
		timeView.setOnClickListener(new SignReportDatePickListener(this));
	}
}
