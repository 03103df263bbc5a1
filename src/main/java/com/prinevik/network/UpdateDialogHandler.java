/*
 * Applies the download thread's progress codes to the UpdateDialog's views on the handler's
 * thread. Code 0 shows and sizes the progress bar, code 1 updates the bar, percentage and size
 * text, code 2 switches the buttons to install/cancel, and code 3 shows a failure toast and closes
 * the dialog.
 */
package com.prinevik.network;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class UpdateDialogHandler extends Handler {
	final UpdateDialog dialog;

	UpdateDialogHandler(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			dialog.progressBar.setVisibility(View.VISIBLE);
			// totalBytes is at least 1 here, because downloadFile sends code 0 only after checking
			// it.
			dialog.progressBar.setMax(dialog.totalBytes);
			break;
		case 1:
			dialog.progressBar.setProgress(dialog.downloadedBytes);
			// The 100L makes the multiply run in long, so it cannot overflow for files over about
			// 21 MB; 512000 of 2048000 bytes gives 25.
			int percent = (int) (dialog.downloadedBytes * 100L / dialog.totalBytes);
			dialog.downloadText.setText("已下载：" + percent + "%");
			dialog.contentText.setText(FileUtils
					.formatSize(dialog.downloadedBytes)
					+ "/"
					+ FileUtils.formatSize(dialog.totalBytes));
			break;
		case 2:
			// Marks the file as ready, so the dialog's next OK press installs instead of
			// downloading.
			dialog.downloadFinished = true;

			dialog.okButton.setVisibility(View.VISIBLE);
			dialog.nextButton.setVisibility(View.GONE);
			dialog.cancelButton.setVisibility(View.VISIBLE);

			dialog.okButton.setText("安 装");
			dialog.cancelButton.setText("取 消");
			dialog.titleText.setText("下载完成");

			// Counters are cleared so a later download starts from zero.
			dialog.downloadedBytes = 0;
			dialog.totalBytes = 0;

			break;

		case 3:
			dialog.downloadedBytes = 0;
			dialog.totalBytes = 0;

			Toast.makeText(dialog.appContext, "下载失败，请检查网络设置～",
					Toast.LENGTH_SHORT).show();
			dialog.cancel();
			break;
		}

		super.handleMessage(msg);
	}
}
