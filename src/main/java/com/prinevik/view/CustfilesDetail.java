/*
 * Shows one customer profile as read-only text built entirely from the launching Intent's extras,
 * with no server request. The back, phone and edit buttons each get a listener that holds this
 * activity. The fields are filled once in onCreate.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.prinevik.network.NetworkAvailable;

/**
 * Customer profile details.
 */

public class CustfilesDetail extends NetworkAvailable
{
	private Button backButton;
	private Button editButton;
	private Button phoneButton;
	private TextView nameView;
	private TextView createOperView;
	private TextView createTimeView;
	private TextView addressView;
	private TextView telView;
	private TextView faxView;
	private TextView webView;
	private TextView postView;
	private TextView msgView;
	
	/**
	 * Kept as a field so the button listeners can read the same extras later.
	 */
	Bundle intentExtras;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_custfilesdetail);
		
		backButton=(Button)findViewById(R.id.button_custfilesdetail_back);
		editButton=(Button)findViewById(R.id.button_custfilesdetail_edit);
		phoneButton=(Button)findViewById(R.id.button_phone);
		
		nameView=(TextView)findViewById(R.id.textview_custfilesdetail_01);
		createOperView=(TextView)findViewById(R.id.textview_custfilesdetail_02);
		createTimeView=(TextView)findViewById(R.id.textview_custfilesdetail_03);
		addressView=(TextView)findViewById(R.id.textview_custfilesdetail_04);
		telView=(TextView)findViewById(R.id.textview_custfilesdetail_05);
		faxView=(TextView)findViewById(R.id.textview_custfilesdetail_06);
		webView=(TextView)findViewById(R.id.textview_custfilesdetail_07);
		postView=(TextView)findViewById(R.id.textview_custfilesdetail_08);
		msgView=(TextView)findViewById(R.id.textview_custfilesdetail_09);

		// Without extras every view keeps the text from its layout.
		intentExtras=getIntent().getExtras();
		if (intentExtras!=null)
		{		
			nameView.setText(intentExtras.getString("custName"));
			createOperView.setText("创建人:"+intentExtras.getString("createOper"));
			createTimeView.setText("时间:"+intentExtras.getString("createTime"));
			// The address joins province, city, area and street with single spaces, for example "A
			// B C D"; a missing extra appears as "null" in the joined text.
			addressView.setText(intentExtras.getString("pro")+" "+intentExtras.getString("city")
					+" "+intentExtras.getString("area")+" "+intentExtras.getString("address"));
			telView.setText("手机号："+intentExtras.getString("tel"));
			faxView.setText("传真号："+intentExtras.getString("fax"));
			webView.setText("网址："+intentExtras.getString("web"));
			postView.setText("邮编："+intentExtras.getString("post"));
			msgView.setText(intentExtras.getString("msg"));
		}

		// The listeners are attached after the views are filled and act on this activity.
		backButton.setOnClickListener(new CustfilesDetailBackListener(this));
		phoneButton.setOnClickListener(new CustfilesDetailPhoneListener(this));
        editButton.setOnClickListener(new CustfilesDetailEditListener(this));
	}

}
