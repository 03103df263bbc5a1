/*
 * Turns the result codes of a normal request into actions on the owning activity. Codes 1
 * (timeout), 2 (network error) and any unknown code close the loading dialog, cancel the task,
 * call the matching hook and show a toast. Code 3 stores the task's result in response and calls
 * onRequestSuccess, leaving the dialog and the loading flag as they are.
 */
package com.prinevik.network;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class NetworkMessageHandler extends Handler {
	final NetworkAvailable owner;

	NetworkMessageHandler(NetworkAvailable owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			owner.dismissLoading();
			owner.onRequestCancel();
			Toast.makeText(owner.getApplicationContext(), "连接超时，请稍后再试～",
					Toast.LENGTH_LONG).show();

		} else if (msg.what == 2) {
			owner.dismissLoading();
			owner.onRequestError();

			Toast.makeText(owner.getApplicationContext(), "请检查网络设置后再试～",
					Toast.LENGTH_LONG).show();
		} else if (msg.what == 3) {
			// The result is stored before the hook runs, so onRequestSuccess can read it through
			// getResponse.
			owner.response = owner.requestTask.getResult();
			owner.onRequestSuccess();
		} else {
			owner.dismissLoading();
			owner.onRequestError();

			// The raw code is shown in the message, e.g. code 5 ends the text with "（5）".
			Toast.makeText(owner.getApplicationContext(),
					"服务暂不可用，请稍候再试（" + msg.what + "）", Toast.LENGTH_LONG).show();
		}
	}
}
