/*
 * Maps the tapped position in the Tool screen's list to a screen and starts it through an explicit
 * intent. Positions 0 to 8 lead in turn to DailyManage, SaleManage, CommInfoList, FeedAskList,
 * BacklogTask, CustFilesList, BusinessQue, TakeLeaveQue and ToolSetting.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ToolItemClickListener implements AdapterView.OnItemClickListener {
	final Tool tool;
	ToolItemClickListener(Tool context) {
		this.tool = context;
	}
	public void onItemClick(AdapterView<?> parent, View view, int i, long arg3) {
		// Only the position is used, so the list's items must stay in this order. A position
		// outside 0 to 8 matches no case and starts nothing.
		switch (i) {
		case 0:
			Intent dailyAttendIntent = new Intent(tool, DailyManage.class);
			tool.startActivity(dailyAttendIntent);
			break;
		case 1:
			Intent productionSaleIntent = new Intent(tool, SaleManage.class);
			tool.startActivity(productionSaleIntent);
			break;
		case 2:
			Intent commInfoIntent = new Intent(tool, CommInfoList.class);
			tool.startActivity(commInfoIntent);
			break;
		case 3:
			Intent feeAskListIntent = new Intent(tool, FeedAskList.class);
			tool.startActivity(feeAskListIntent);
			break;
		case 4:
			Intent taskDoingIntent = new Intent(tool, BacklogTask.class);
			tool.startActivity(taskDoingIntent);
			break;

		case 5:
			Intent customerFilesIntent = new Intent(tool, CustFilesList.class);
			tool.startActivity(customerFilesIntent);
			break;
		// Position 6 opens BusinessQue, the list screen served by the BusinessQue listeners.
		case 6:
			Intent businessQueIntent = new Intent(tool, BusinessQue.class);
			tool.startActivity(businessQueIntent);
			break;
		case 7:
			Intent takeLeaveQueIntent = new Intent(tool, TakeLeaveQue.class);
			tool.startActivity(takeLeaveQueIntent);
			break;
		case 8:
			Intent toolSettingIntent = new Intent(tool, ToolSetting.class);
			tool.startActivity(toolSettingIntent);
			break;
		}
	}
}
