/*
 * Sends the typed feedback as request 38 with the user's ids when the text is non-empty; an empty
 * field only shows a long toast. The text goes into the contents parameter as typed.
 */
package com.prinevik.view;

import android.view.View;
import android.widget.Toast;

import com.prinevik.config.AppConfig;

class FeedbackSubmitListener implements View.OnClickListener{

	final Feedback activity;

	FeedbackSubmitListener(Feedback activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// urlIndex is set to 38 even when the text is empty and nothing is sent.
		AppConfig.urlIndex = 38;
		if(!activity.contentEdit.getText().toString().equals("")){
			String req = "loginId=" + activity.currentUser.getLid() + "&companyId=" + AppConfig.companyId
			+ "&operId=" + activity.currentUser.getOperId()+"&contents=" + activity.contentEdit.getText().toString();
			activity.startRequest(req);
		}else{
			Toast.makeText(activity.getApplicationContext(), "请输入您的建议或意见",Toast.LENGTH_LONG)
			.show();
		}
	}
}
