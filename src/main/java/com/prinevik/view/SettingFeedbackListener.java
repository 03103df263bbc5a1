/*
 * Starts the Feedback screen from ToolSetting on click, through an explicit intent that carries no
 * extras.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class SettingFeedbackListener implements View.OnClickListener {
	final ToolSetting setting;
	SettingFeedbackListener(ToolSetting context) {
		this.setting = context;
	}
	public void onClick(View view) {
		Intent feedbackIntent = new Intent(setting, Feedback.class);
		setting.startActivity(feedbackIntent);
	}
}
