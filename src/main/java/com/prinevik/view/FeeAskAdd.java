/*
 * Collects a fee request's title, place, amount, note and content, which the submit listener
 * sends. onRequestSuccess parses the single reply and closes the screen on success. It shows the
 * server's "des" message for both success and failure.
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
 * Fee request entry screen.
 */

public class FeeAskAdd extends NetworkAvailable
{
	private Button submitButton;
	private Button backButton;
	EditText titleEdit;
	EditText localeEdit;
	EditText feeEdit;
	EditText msgEdit;
	EditText contentsEdit;
	
	/**
	 * Data manager.
	 */
	private AppDataManager accountStore;
	
	/**
	 * Configuration instance.
	 */
	OperatorConfig currentUser;
	
	@Override
	public void onRequestSuccess ()
	{
		String responseData;
		ResponseParser parser;
		HashMap resultMap;
		
		responseData=getResponse();
		parser=new ResponseParser();
		// The reply is parsed with parseResultWithId, and a null result means the reply could not
		// be parsed.
		resultMap=parser.parseResultWithId(responseData);
		// On a parse failure the screen stays open, so the operator can submit again.
		if (resultMap==null)
		{
			showToast("数据加载出错");
			dismissLoading();
			return;
		}
		if (resultMap.get("ret").toString().equals("1"))
		{
			// finish() only schedules the close, so the toast and dismissLoading below still run.
			this.finish();
		}
		Toast toast=Toast.makeText(getApplicationContext(), resultMap.get("des").toString(),Toast.LENGTH_LONG);
		toast.show();
		dismissLoading();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_feeaskadd);
		
		backButton=(Button)findViewById(R.id.button_feeask_back);
		submitButton=(Button)findViewById(R.id.button_feeask_03);
		
		titleEdit=(EditText)findViewById(R.id.edittext_feeask_01);
		localeEdit=(EditText) findViewById(R.id.edittext_feeask_02);
		feeEdit=(EditText)findViewById(R.id.edittext_feeask_03);
		msgEdit=(EditText)findViewById(R.id.edittext_feeask_04);
		contentsEdit=(EditText)findViewById(R.id.edittext_feeask_05);

		//Initialize the data manager, get the saved operator configuration and parse info.
		accountStore=new AppDataManager(this);
		String savedOperConfig=accountStore.readFile(AppConfig.localConfigFile);
		// currentUser is loaded here for the submit listener to use.
		currentUser=accountStore.parseLoginInfo(savedOperConfig);
		

		backButton.setOnClickListener(new FeeAskAddBackListener(this));
		submitButton.setOnClickListener(new FeeAskAddSubmitListener(this));
	}
}
