/*
 * Runs UpdateDialog.downloadFile on whatever thread starts it, which the OK press starts as a new
 * thread.
 */
package com.prinevik.network;

class UpdateDownloadRunnable implements Runnable {
	final UpdateDialog dialog;

	UpdateDownloadRunnable(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.downloadFile();
	}
}
