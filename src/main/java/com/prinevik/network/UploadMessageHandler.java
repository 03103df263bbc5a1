/*
 * Drives the backup upload of pending images from its result codes. Code 1 closes any loading
 * state and retries the same row, reusing the cached encoding. Code 2 does nothing, so the chain
 * stops until uploadPendingImage is called again. Code 3 clears the cache, deletes the uploaded
 * row and moves on to the next one; any other code only closes the loading state.
 */
package com.prinevik.network;

import android.os.Handler;
import android.os.Message;

class UploadMessageHandler extends Handler {
	final NetworkAvailable owner;

	UploadMessageHandler(NetworkAvailable owner) {
		this.owner = owner;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			owner.dismissLoading();
			owner.uploadPendingImage();

		} else if (msg.what == 2) {
			// 网络错误时不做处理
		} else if (msg.what == 3) {
			System.out.println("上传成功");

			// The cache must be cleared before the next call, or the next row would be sent with
			// this row's encoding.
			owner.base64Data = "";
			owner.pendingStore.deleteChatNote(((Integer) owner.pendingRecord
					.get("ID")).intValue());

			owner.uploadPendingImage();
		} else {
			owner.dismissLoading();
		}
	}
}
