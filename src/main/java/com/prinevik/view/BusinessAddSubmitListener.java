/*
 * Checks the BusinessAdd fields in a fixed order: title, add date, business date, start place, end
 * place, then contents. It shows a toast for the first empty one. When all are filled, it builds a
 * form-encoded body from the user ids, the company id and the field texts, and passes it to the
 * screen's startRequest. The checks form one else-if chain, so a click gives at most one toast or
 * one request.
 */
package com.prinevik.view;

import android.net.Uri;
import android.view.View;

import com.prinevik.config.AppConfig;

class BusinessAddSubmitListener implements View.OnClickListener {
	final BusinessAdd add;
	BusinessAddSubmitListener(BusinessAdd context) {
		this.add = context;
	}
	public void onClick(View view) {

		// Each check compares the text with "", so a field holding only spaces counts as filled.
		if (add.titleInput.getText().toString().equals(""))
			add.showToast("\u8bf7\u8f93\u5165\u6807\u9898");
		else if (add.addDateInput.getText().toString().equals(""))
			add.showToast("\u8bf7\u9009\u62e9\u7533\u8bf7\u65f6\u95f4");
		else if (add.businessDateInput.getText().toString().equals(""))
			add.showToast("\u8bf7\u9009\u62e9\u51fa\u5dee\u65f6\u95f4");
		else if (add.startLocInput.getText().toString().equals(""))
			add.showToast("\u8f93\u5165\u51fa\u53d1\u5730\u70b9");
		else if (add.endLocInput.getText().toString().equals(""))
			add.showToast("\u8bf7\u8f93\u5165\u76ee\u7684\u5730");
		else if (add.contentInput.getText().toString().equals(""))
			add.showToast("\u8bf7\u8f93\u5165\u7533\u8bf7\u5185\u5bb9");
		else {
			// urlIndex is set before the request so the response handling can tell which request
			// it belongs to.
			AppConfig.urlIndex = 34;
			// The typed texts are URL-encoded. addTime is the add date plus getAddTimeSuffix().
			final String postStr = "loginId=" + add.userInfo.getLid() + "&companyId="
					+ AppConfig.companyId + "&operId=" + add.userInfo.getOperId() + "&title=" + Uri.encode(add.titleInput.getText().toString())
					+ "&addTime=" + add.addDateInput.getText().toString()
					+ add.getAddTimeSuffix() + "&businessDate="  + add.businessDateInput.getText().toString() +  "&startLoc=" 
					+ Uri.encode(add.startLocInput.getText().toString()) + "&endLoc=" + Uri.encode(add.endLocInput.getText().toString()) + "&contents=" + Uri.encode(add.contentInput.getText().toString());
			// The two date texts go in without Uri.encode; when BusinessAddDateListener fills them
			// they hold only digits. The rest of the addTime value comes from getAddTimeSuffix.
			// This method only hands over the body and reads no response.
			add.startRequest(postStr);
		}
	}
}
