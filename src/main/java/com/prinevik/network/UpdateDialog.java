/*
 * Dialog that offers an update package, downloads it from a URL on a background thread and then
 * offers to install it. show resets the state, so the first OK press starts UpdateDownloadRunnable
 * and switches the layout to progress mode. downloadFile reports codes 0 (start), 1 (chunk
 * written), 2 (done) and 3 (failure) to UpdateDialogHandler, which updates the views on the
 * dialog's thread. After code 2 sets downloadFinished, the next OK press opens the saved file with
 * the package installer and closes the dialog.
 */
package com.prinevik.network;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinevik.view.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class UpdateDialog extends Dialog implements
		android.view.View.OnClickListener {
	/**
	 * Local target file derived from the download URL by FileUtils; it is written by downloadFile
	 * and opened by the install intent.
	 */
	private String savePath;
	/**
	 * Set by show and cleared once the download starts, so repeated OK presses start only one
	 * download.
	 */
	private boolean readyToDownload = false;
	boolean downloadFinished = false;
	private String downloadUrl = null;
	/**
	 * Content length and bytes written so far; the download thread writes them, and the handler
	 * reads them and resets both to zero after success or failure.
	 */
	int totalBytes = 0;
	int downloadedBytes = 0;

	private Handler progressHandler = new UpdateDialogHandler(this);
	/**
	 * Static, so the context given to the most recent instance is the one every instance uses for
	 * toasts and the install intent.
	 */
	static Context appContext;
	
	Button okButton;
	Button cancelButton;
	Button nextButton;
	ProgressBar progressBar;
	TextView downloadText;
	TextView contentText;
	private TextView updateMessage;
	TextView titleText;
	private RelativeLayout progressLayout;

	public UpdateDialog(Context context, String fileUrl) {
		super(context, R.style.dialog);
		appContext = context;
		downloadUrl = fileUrl;

		savePath = FileUtils.getDownloadPath(appContext, downloadUrl);
	}

	/**
	 * Posts an empty message with only the code set; the handler reads progress from the dialog's
	 * fields.
	 */
	private void sendProgress(int what) {
		Message message = new Message();
		message.what = what;
		progressHandler.sendMessage(message);
	}

	final void downloadFile() {
		try {
			URL url = new URL(downloadUrl);
			URLConnection conn = url.openConnection();
			InputStream is = conn.getInputStream();

			// getContentLength returns -1 when the server sends no length, and that is treated as
			// a failure below.
			totalBytes = conn.getContentLength();

			if (totalBytes < 1 || is == null) {
				sendProgress(3);
				return;
			}

			// Sent before any bytes are written so the handler can size the progress bar to
			// totalBytes.
			sendProgress(0);

			FileOutputStream fos = new FileOutputStream(savePath);
			byte[] fBuff = new byte[1024];
			int size = 0;
			// Each 1024-byte chunk is flushed and posts a progress message, e.g. a 2 MB file posts
			// about 2000 code-1 messages.
			while ((size = is.read(fBuff)) != -1) {
				fos.write(fBuff, 0, size);
				fos.flush();
				downloadedBytes += size;
				sendProgress(1);
			}

			sendProgress(2);

			is.close();
			fos.close();
		} catch (Exception e) {
			// Any exception, including one while writing, ends with the failure code, which
			// cancels the dialog.
			sendProgress(3);

			e.printStackTrace();
		}
	}

	private void initViews() {
		// Must run after setContentView in onCreate, since the lookups search the inflated layout.
		okButton = (Button) findViewById(R.id.dialog_search_okbut);
		cancelButton = (Button) findViewById(R.id.dialog_search_cancelbut);
		nextButton = (Button) findViewById(R.id.dialog_search_next);

		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		downloadText = (TextView) findViewById(R.id.down_tv);
		contentText = (TextView) findViewById(R.id.dialog_textView);
		updateMessage = (TextView) findViewById(R.id.updatedialog_message);
		progressBar = (ProgressBar) findViewById(R.id.dialog_progress);
		progressLayout = (RelativeLayout) findViewById(R.id.updialog_relativelayout);
		titleText = (TextView) findViewById(R.id.dialog_update_title);
	}

	public String getSavePath() {
		return savePath;
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	/**
	 * 对话框按钮单击事件
	 * */
	public void onClick(View src) {
		switch (src.getId()) {
		case R.id.dialog_search_okbut: {

			// The first press hides the question and the buttons, shows the progress area and the
			// "next" button, and starts the download thread.
			if (readyToDownload) {
				progressLayout.setVisibility(View.VISIBLE);
				contentText.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				updateMessage.setVisibility(View.GONE);

				titleText.setText("正在升级…");

				okButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);

				new Thread(new UpdateDownloadRunnable(this)).start();

				readyToDownload = false;
			}

			// Still false on the press that started the download, so install only happens on a
			// later press after code 2.
			if (downloadFinished) {
				// Opens the saved file with the APK MIME type so the system package installer
				// handles it.
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(new File(getSavePath())),
						"application/vnd.android.package-archive");
				appContext.startActivity(install);
				cancel();
			}

			break;
		}
		// Closes the dialog while the download thread keeps running.
		case R.id.dialog_search_next:
			cancel();

			break;

		case R.id.dialog_search_cancelbut: {
			cancel();
			break;
		}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updatedialog);

		initViews();
	}

	@Override
	public void show() {
		// Resetting both flags here lets a reused dialog start a new download on its next OK
		// press.
		readyToDownload = true;
		downloadFinished = false;
		super.show();
	}

}
