/*
 * Composes a commercial-info entry from a title, a body and at most one camera photo. A camera
 * result with request code 1 writes the bitmap as a PNG into a Signin folder on external storage
 * and previews it. It also replaces attachments with one record holding operId, imageGuid, file
 * name and full path. imageGuid stays "0" until a photo is taken. After a successful submit,
 * onRequestSuccess stores any attachment record through picDao, calls uploadPendingImage and
 * closes the screen. Before any of that it ends the loading indicator.
 */
package com.prinevik.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ChatPicDao;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//加载图片和发起请求
public class CommInfoAdd extends NetworkAvailable {

	private Button backButton;
	private Button submitButton;
	private Button photoButton;
	EditText titleEdit;
	EditText contentEdit;
	private ImageView pictureView;
	private AppDataManager dataStore;
	OperatorConfig userInfo;
	private ArrayList attachments;
	private ChatPicDao picDao;
	/**
	 * Stays "0" until a photo is taken; each new photo replaces it with a fresh timestamp.
	 */
	String imageGuid = "0";

	@Override
	public void onRequestSuccess() {
		String response = getResponse();
		ResponseParser parser = new ResponseParser();
		HashMap res = parser.parseResultWithId(response);
		// The request ends first, or dismissLoading would cancel the upload begun below.
		dismissLoading();
		// A response that cannot be parsed ends here with a generic error, and nothing is saved.
		if (res == null) {
			Toast.makeText(getApplicationContext(), "数据加载出错", Toast.LENGTH_LONG).show();
			return;
		}
		if (res.get("ret").toString().equals("1")) {
			// picDao is only called with a non-empty list, which needs a photo that was written to
			// disk.
			if (attachments.size() != 0) {
				picDao.saveChatNotes(attachments);
			}
			uploadPendingImage();
			finish();
		}
		Toast.makeText(getApplicationContext(), res.get("des").toString(),
				Toast.LENGTH_LONG).show();

	}//拍照功能
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 0 is Activity.RESULT_CANCELED, so a cancelled capture keeps the earlier photo, imageGuid
		// and attachment.
		if (resultCode == 0) {
			return;
		}
		switch (requestCode) {
		case 1:
			if (data != null) {
				imageGuid = currentTimestamp();
				// A new list drops any earlier photo, so at most one attachment is kept. It is
				// made before the storage check, so an unmounted card leaves the list empty while
				// imageGuid has already changed.
				attachments = new ArrayList();  
				String sdStatus = Environment.getExternalStorageState();
				if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
					Log.v("TestFile", "SD card is not avaiable/writeable right now.");
					return;
				}
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					// The bitmap is read from the "data" extra of the result bundle.
					Bitmap bm = (Bitmap) bundle.get("data");
					FileOutputStream fileStream = null;
					File file = Environment.getExternalStorageDirectory();
					StringBuilder filePath = new StringBuilder(
							file.getAbsolutePath())
							.append(File.separator).append("Signin")
							.append(File.separator);
					File dir = new File(filePath.toString());
					if (!dir.exists()) {
						// mkdir creates only the last folder level; its parent is the external
						// storage root.
						dir.mkdir();
					}

					// The name comes from a second currentTimestamp call, separate from the one
					// that set imageGuid.
					String fileName = new StringBuilder("P").append(
							currentTimestamp()).append(".png").toString();
					try {
						fileStream = new FileOutputStream(new StringBuilder(filePath
								.toString()).append(fileName).toString());
						// PNG is lossless, so Bitmap.compress ignores the quality value of 50.
						bm.compress(Bitmap.CompressFormat.PNG, 50, fileStream);
					} catch (FileNotFoundException e) {
						// On this path fileStream stays null, which later keeps the record out of
						// attachments.
						e.printStackTrace();
						showToast("照片保存失败");
					} finally {
						try {
							if (fileStream != null) {
								fileStream.flush();
								fileStream.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// The operId, imageGuid, attachFileName and path keys make up the record that
					// picDao stores.
					Map addpicture = new HashMap();
					addpicture.put("operId", userInfo.getOperId());
					addpicture.put("imageGuid", imageGuid);
					addpicture.put("attachFileName", fileName);
					addpicture.put("path", new StringBuilder(filePath.toString()).append(fileName).toString());
					// Only a written file is queued for upload.
					if (fileStream != null)
						attachments.add(addpicture);
					// The preview decodes the saved file rather than using bm; if the write
					// failed, decodeFile returns null and the view is cleared.
					pictureView.setImageBitmap(BitmapFactory.decodeFile(new StringBuilder(filePath.toString()).append(fileName)
							.toString()));
				}
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_comminfoadd);
		backButton = (Button) findViewById(R.id.button_infoadd_back);
		submitButton = (Button) findViewById(R.id.button_infoadd_03);
		photoButton = (Button) findViewById(R.id.infoadd_photo);
		titleEdit = (EditText) findViewById(R.id.edittext_infoadd_01);
		contentEdit = (EditText) findViewById(R.id.edittext_infoadd_02);
		pictureView = (ImageView) findViewById(R.id.infoadd_picture);

		dataStore = new AppDataManager(CommInfoAdd.this);
		String data = dataStore.readFile(AppConfig.localConfigFile);
		userInfo = dataStore.parseLoginInfo(data);
		attachments = new ArrayList();
		picDao = new ChatPicDao(this);

		backButton.setOnClickListener(new CommInfoAddCloseListener(this));

		photoButton.setOnClickListener(new CommInfoAddCameraListener(this));

		submitButton.setOnClickListener(new CommInfoAddSubmitListener(this));

	}

}
