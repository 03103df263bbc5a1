/*
 * Sign-in dialog for one store passed in as signInPosition. A camera result saves a photo, keeps
 * it as the only pending photo and sets imageGuid. submitSign sends the store id, GPSService's
 * last position and that imageGuid. When the server answers ret 1, the photo list is stored
 * through ChatPicDao, the photo state is reset and uploadPendingImage runs.
 */
package com.prinevik.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ChatPicDao;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 签到对话框界面（与SignIn中的签到对话框相同），网点信息由启动时的"signInPosition"传入：网点名称=纬度=经度=网点id
 */
public class MessageDialog extends NetworkAvailable {
	private OperatorConfig userInfo; // 账号信息
	private String[] poiInfo; // 网点信息
	private ImageView pictureView;
	private ChatPicDao picDao;
	/**
	 * Holds at most one photo map, replaced by each new picture and emptied after a successful
	 * sign-in.
	 */
	private ArrayList photoList = new ArrayList();
	/**
	 * "0" means no photo is attached to the next sign-in.
	 */
	private String imageGuid = "0";

	/** 提交签到，与SignIn.signIn相同 */
	void submitSign(String signType) {
		// urlIndex is shared global state and must be set just before startRequest.
		AppConfig.urlIndex = 4;
		// poiInfo[3] is the store id; longitude and latitude come from GPSService's static fields.
		String paramString = "loginId=" + userInfo.getLid() + "&companyId="
				+ AppConfig.companyId + "&operId=" + userInfo.getOperId()
				+ "&signType=" + signType + "&storeId=" + poiInfo[3] + "&lng="
				+ GPSService.longitude + "&lat=" + GPSService.latitude + "&imageGuid=" + imageGuid;
		startRequest(paramString);
	}

	@Override
	public void onRequestSuccess() {
		HashMap result = new ResponseParser().parseResultWithId(this.getResponse());
		// The server's des is shown whatever ret is.
		Toast.makeText(getApplicationContext(), result.get("des").toString(), Toast.LENGTH_LONG).show();
		this.dismissLoading();
		// 签到成功后照片记入待传列表并上传
		if (result.get("ret").toString().equals("1")) {
			// Saving first and then resetting keeps this photo from being attached to a later
			// sign-in.
			picDao.saveChatNotes(photoList);
			imageGuid = "0";
			photoList = new ArrayList();
			uploadPendingImage();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1 with a non-cancelled result that carries extras is handled; anything
		// else leaves the photo state unchanged.
		if (requestCode != 1 || resultCode == 0 || data == null || data.getExtras() == null)
			return;
		// 照片保存到存储卡Signin目录
		imageGuid = currentTimestamp();
		String fileName = "P" + imageGuid + ".png";
		File dir = new File(Environment.getExternalStorageDirectory(), "Signin");
		// mkdir returns false when the folder already exists, and the result is not needed.
		dir.mkdir();
		Bitmap bitmap = (Bitmap) data.getExtras().get("data");
		try (FileOutputStream fos = new FileOutputStream(new File(dir, fileName))) {
			// PNG is lossless, so Android ignores the quality value 50.
			bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
		} catch (IOException e) {
			// A write failure is only logged; the photo is still recorded and displayed below.
			e.printStackTrace();
		}
		Map photoMap = new HashMap();
		photoMap.put("operId", userInfo.getOperId());
		photoMap.put("imageGuid", imageGuid);
		photoMap.put("attachFileName", fileName);
		photoMap.put("path", new File(dir, fileName).getPath());
		photoList = new ArrayList();
		photoList.add(photoMap);
		pictureView.setImageBitmap(bitmap);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_dialog);
		AppDataManager userStore = new AppDataManager(this);
		userInfo = userStore.parseLoginInfo(userStore.readFile(AppConfig.localConfigFile));
		picDao = new ChatPicDao(this);

		// Fields are name=lat=lon=id, so "A=31.2=121.5=15" gives poiInfo[0] = "A" and poiInfo[3] =
		// "15".
		poiInfo = getIntent().getStringExtra("signInPosition").split("=");
		((TextView) findViewById(R.id.textView_message)).setText(poiInfo[0]);
		pictureView = (ImageView) findViewById(R.id.picture);
		((Button) findViewById(R.id.dialog_sbqd)).setOnClickListener(new MessageDialogOption0Listener(this));
		((Button) findViewById(R.id.dialog_xbqd)).setOnClickListener(new MessageDialogOption1Listener(this));
		((Button) findViewById(R.id.dialog_jbqd)).setOnClickListener(new MessageDialogOption2Listener(this));
		((Button) findViewById(R.id.dialog_jbqt)).setOnClickListener(new MessageDialogOption3Listener(this));
		((Button) findViewById(R.id.dialog_photo)).setOnClickListener(new MessageDialogCameraListener(this));
		((Button) findViewById(R.id.cm_button_claose)).setOnClickListener(new MessageDialogCloseListener(this));
	}
}
