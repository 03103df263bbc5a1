/*
 * Lets the operator pick a date and view the sign records the server returns for it in a list.
 * onCreate loads operator info from the local config file and hands the back button, the OK button
 * and the date label to listener objects. showDatePicker opens a DatePickerDialog preset to
 * calendar, with SignLocationDateListener as its callback. A reply with ret "1" fills listView
 * with a new SignLocationListAdapter over parseSignRecords' result; any other reply empties the
 * list and shows des.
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

public class SignLocationque extends NetworkAvailable{
	
	private Button backButton,okButton; //返回、确定按钮	
	private AppDataManager userStore; //配置信息控制
	OperatorConfig userInfo; //账号信息
	/**
	 * Captured once in onCreate and only read afterwards, so the picker always opens on the day
	 * the screen was created.
	 */
	private Calendar calendar;

	private ListView listView;
	private SignLocationListAdapter adapter;
	TextView timeView;
	private ArrayList records;
	
	//显示日期的时间框     
    final void showDatePicker() { 
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so no +1 is needed
        // here.
        new DatePickerDialog(this, new SignLocationDateListener(this),    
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
			// Each successful reply gets a new adapter, so earlier records are replaced, not
			// appended.
			records = responseParser.parseSignRecords(responseCotent);
			adapter = new SignLocationListAdapter(this,this,records);
			listView.setAdapter(adapter);
		}else{
			// A null adapter clears whatever a previous query showed.
			listView.setAdapter(null);
			Toast.makeText(getApplicationContext(), result.get("des").toString(),
					Toast.LENGTH_LONG).show();
		}
		// Runs on both branches, so the loading indicator closes for any reply.
		this.dismissLoading();
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_signlocationque);
		
		backButton=(Button)findViewById(R.id.button_signlog_back);
		okButton = (Button)findViewById(R.id.button_signlog_ok);
		timeView = (TextView)findViewById(R.id.textview_signlog_time);
		listView = (ListView)findViewById(R.id.listview_signlog);
		calendar = Calendar.getInstance();
		
		userStore = new AppDataManager(this);
		String localuinfo = userStore.readFile(AppConfig.localConfigFile);
		userInfo = userStore.parseLoginInfo(localuinfo);
		
		backButton.setOnClickListener(new SignLocationCloseListener(this));
		okButton.setOnClickListener(new SignLocationSubmitListener(this));
		timeView.setOnClickListener(new SignLocationDatePickListener(this));
	}
}
