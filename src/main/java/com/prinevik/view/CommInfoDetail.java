/*
 * Shows one commercial-info item from the intent extras (title, createOper, createTime, contents)
 * in the task-detail layout, with the title bar text set for this screen.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.prinevik.network.NetworkAvailable;

public class CommInfoDetail extends NetworkAvailable {

	private Button backButton;
	private TextView titleText;
	private TextView creatorText;
	private TextView timeText;
	private TextView contentText;
	private TextView titleBar;
	private Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_taskdetail);
		backButton = (Button) findViewById(R.id.button_taskdetail_back);
		titleText = (TextView) findViewById(R.id.textview_taskdetail_01);
		creatorText = (TextView) findViewById(R.id.textview_taskdetail_02);
		timeText = (TextView) findViewById(R.id.textview_taskdetail_03);
		contentText = (TextView) findViewById(R.id.textview_taskdetail_04);
		titleBar = (TextView) findViewById(R.id.textview_task_title);
		// The shared task-detail layout is reused, so only the title bar text tells the two
		// screens apart.
		titleBar.setText("商业信息详情");
		Intent intent = getIntent();
		extras = intent.getExtras();
		// Without extras the four text views keep their layout text.
		if (extras != null) {
			titleText.setText("标题:" + extras.getString("title"));
			creatorText.setText("创建人:" + extras.getString("createOper"));
			timeText.setText("时间:" + extras.getString("createTime"));
			// The body is shown as is, while the other three fields get a label prefix.
			contentText.setText(extras.getString("contents"));
		}
		backButton.setOnClickListener(new CommInfoDetailCloseListener(this));

	}

}
