/*
 * Checks the leave form and, once every field is filled, builds a query string and passes it to
 * TakeLeaveAdd.startRequest. Fields are checked in the order start date, end date, leave type,
 * reason, and a toast reports only the first empty one.
 */
package com.prinevik.view;

import android.net.Uri;
import android.view.View;

import com.prinevik.config.AppConfig;

class TakeLeaveAddSubmitListener implements View.OnClickListener {
	final TakeLeaveAdd owner;

	TakeLeaveAddSubmitListener(TakeLeaveAdd takeLeaveAdd) {
		this.owner = takeLeaveAdd;
	}

	public void onClick(View view) {
		if (owner.startDateEdit.getText().toString().equals("")) {
			owner.showToast("请选择开始时间");
		}else if (owner.endDateEdit.getText().toString().equals("")) {
			owner.showToast("请选择结束时间");
		}else if (owner.leaveTypeEdit.getText().toString().equals("")) {
			owner.showToast("请选择请假类别");
		}else if (owner.reasonEdit.getText().toString().equals("")) {
			owner.showToast("请输入请假内容");
		}else{			
			// 获取用户输入的信息
			owner.requestType = 32;
			// The owner's requestType and the static AppConfig.urlIndex are both set to 32 before
			// startRequest is called.
			AppConfig.urlIndex = 32;
			// Only the reason is Uri-encoded, and selectedType is sent as stored; each yyyyMMdd
			// date gets "0000" added, making twelve digits.
			String data = "loginId=" 
					+ owner.userInfo.getLid()
					+ "&companyId="
					+ AppConfig.companyId 
					+ "&operId="
					+ owner.userInfo.getOperId()// 人员编号
					+ "&leaveTypeId="
					+ owner.selectedType 
					+ "&contents="
					+ Uri.encode(owner.reasonEdit.getText().toString()) 
					+ "&startTime="
					+ owner.startDateEdit.getText().toString()
					+ "0000" 
					+ "&endTime="
					+ owner.endDateEdit.getText().toString()
					+ "0000";
			owner.startRequest(data);
		}		
	}
}
