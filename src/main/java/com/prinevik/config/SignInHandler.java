/*
 * Receives the poller's status codes on the handler's thread and ends the sync. Codes 1 and 2 only
 * stop the controller, and code 3 first processes the server reply; all three finish with
 * controller.stop().
 */
package com.prinevik.config;

import android.os.Handler;
import android.os.Message;

import com.prinevik.data.ResponseParser;
import com.prinevik.view.MainTab;

import java.util.ArrayList;
import java.util.Map;

class SignInHandler extends Handler {

	final SignInController controller;

	SignInHandler(SignInController signInController) {
		controller = signInController;
	}

	@Override
	public void handleMessage(Message msg) {
		String result, status;
		int size;
		if (msg.what == 1) {
			controller.stop();
		} else if (msg.what == 2) {
			controller.stop();
		} else if (msg.what == 3) {
			// The log is cleared as soon as a reply arrives, before its ret value is checked.
			controller.prefs.edit().putString("location", "").commit();
			result = controller.session.getResult();
			ResponseParser noticeParser = new ResponseParser();
			status = noticeParser.parseStatus(result).get("ret").toString();
			if (status.equals("1")) {
				ArrayList notices = noticeParser.parseOperationRecords(result, 
						controller.operator.getOperId());
				if (notices.size() != 0) {
					controller.noticeStore.saveNotices(notices);
					// The first notice's Did becomes warnId and is written back to the config
					// file, so the next sync sends it as noticeId.
					controller.operator.setWarnId((String) ((Map) notices.get(0)).get("Did"));
					controller.configStore.writeFile(AppConfig.localConfigFile, controller.operator.toString());
				}
			}
			size = controller.noticeStore.countUnread(controller.operator.getOperId());
			MainTab.showUnread(size);
			controller.stop();
		}
	}
}
