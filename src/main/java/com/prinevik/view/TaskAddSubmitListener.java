/*
 * Builds the new-task query string from TaskAdd's fields and passes it to startRequest.
 */
package com.prinevik.view;

import android.net.Uri;
import android.view.View;

import com.prinevik.config.AppConfig;

class TaskAddSubmitListener implements View.OnClickListener {
	final TaskAdd owner;

	TaskAddSubmitListener(TaskAdd taskAdd) {
		this.owner = taskAdd;
	}

	public void onClick(View view) {
		// The static AppConfig.urlIndex is set to 10 before the request starts. Title and
		// description are Uri-encoded, and the dates are sent as they appear in the fields.
		AppConfig.urlIndex = 10;

		String data = "loginId=" 
				+ owner.userInfo.getLid()
				+ "&companyId="
				+ AppConfig.companyId 
				+ "&operId="
				+ owner.userInfo.getOperId() 
				+ "&taskTitle="
				+ Uri.encode(owner.titleEdit.getText().toString())
				+ "&taskDesc="
				+ Uri.encode(owner.contentEdit.getText().toString())
				+ "&startTime="
				+ owner.startDateEdit.getText().toString()
				+ "&endTime="
				+ owner.endDateEdit.getText().toString();
		
		owner.startRequest(data);
	}
}
