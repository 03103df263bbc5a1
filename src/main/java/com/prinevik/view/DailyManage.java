/*
 * Lets the operator write a daily report and see the reports for the current date. onCreate
 * immediately asks for the day's reports as request 22, keyed by currentDateCompact(). A
 * successful submit, request 21, clears the editor and sends request 22 again, so the list
 * refreshes after each entry. onRequestSuccess reads requestType to choose how to parse the reply.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Daily report management.
 */

public class DailyManage extends NetworkAvailable
{
	private Button backButton;
	private Button lookButton;
	private Button okButton;
	private ListView dailyList;
	private TextView emptyView;
	EditText contentEdit;

	/**
	 * Created on the first reply and reused for later replies.
	 */
	private ResponseParser parser;
	/**
	 * 21 marks a report submit and 22 marks a report listing; the global AppConfig.urlIndex is
	 * kept equal to it before each request.
	 */
	int requestType;
	
	private ArrayList dailyPapers;
	private DailyListAdapter dailyAdapter;
	
	/**
	 * Data manager.
	 */
	private AppDataManager accountStore;
	
	/**
	 * Configuration instance.
	 */
	OperatorConfig currentUser;
	
	@Override
	public void onRequestSuccess()
	{
		String responseData;
		HashMap responseMap;
		
		if (parser==null) parser=new ResponseParser();
		responseData=getResponse();
		dismissLoading();
		
		if (requestType==21) //add daily report
		{
			responseMap=parser.parseResultWithId(responseData);
			// The server's "des" message appears whether or not the submit succeeded.
			Toast toast=Toast.makeText(getApplicationContext(), responseMap.get("des").toString(),Toast.LENGTH_LONG);
			toast.show();
			if (responseMap.get("ret").toString().equals("1"))
			{
				contentEdit.setText("");
				
				// Both values must be set before startRequest so the refresh reply is routed to
				// the listing branch.
				requestType=22;
				AppConfig.urlIndex=requestType;
				startRequest("loginId="+currentUser.getLid()+"&companyId="+AppConfig.companyId+"&operId="+currentUser.getOperId()+
						"&queDate="+currentDateCompact());
			}
		}
		else if (requestType==22) //show daily reports
		{
			responseMap=parser.parseStatus(responseData);
			if (responseMap.get("ret").toString().equals("1"))
			{
				emptyView.setVisibility(View.GONE);
				dailyList.setVisibility(View.VISIBLE);
				
				dailyPapers=parser.parseContents(responseData);
				// An empty list leaves the earlier adapter in place, so rows from a previous load
				// stay visible.
				if (dailyPapers.size()!=0)
				{
					dailyAdapter=new DailyListAdapter(this,this,dailyPapers);
					dailyList.setAdapter(dailyAdapter);
				}
			}
			else
			{
				// Any "ret" other than "1" hides the list and shows the empty view.
				emptyView.setVisibility(View.VISIBLE);
				dailyList.setVisibility(View.GONE);
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_dailypaper);
		
		contentEdit=(EditText)findViewById(R.id.edittext_daily);
		emptyView=(TextView)findViewById(R.id.textview_dailypaper);
		backButton=(Button)findViewById(R.id.button_daily_back);
		lookButton=(Button)findViewById(R.id.button_daily_look);
		okButton=(Button)findViewById(R.id.button_daily_ok);
		dailyList=(ListView)findViewById(R.id.listview_dailypaper);
		
		//Initialize the data manager, get the saved operator configuration and parse info.
		accountStore=new AppDataManager(this);
		String savedOperConfig=accountStore.readFile(AppConfig.localConfigFile);
		currentUser=accountStore.parseLoginInfo(savedOperConfig);

		backButton.setOnClickListener(new DailyManageBackListener(this));
		lookButton.setOnClickListener(new DailyManageReportListener(this));
		okButton.setOnClickListener(new DailyManageSubmitListener(this));
		
		// The first load happens as soon as the screen is created, before any user action.
		requestType=22;
		AppConfig.urlIndex=requestType;
		startRequest("loginId="+currentUser.getLid()+"&companyId="+AppConfig.companyId+"&operId="+currentUser.getOperId()+
				"&queDate="+currentDateCompact());
	}
}
