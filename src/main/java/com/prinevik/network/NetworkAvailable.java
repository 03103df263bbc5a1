package com.prinevik.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.Base64Encoder;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ChatPicDao;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class NetworkAvailable extends Activity {

	private OperatorConfig session;// 保存帐号信息

	public boolean loading = false;// 是否正在请求
	public boolean uploading = false;// 是否是上传图片的请求

	String response = null;// 请求结果

	public SharedPreferences preferences;

	// 访问相关
	NetworkSession requestTask;
	private AlertDialog loadingDialog;
	protected Handler requestHandler = new NetworkMessageHandler(this);// 处理普通请求的结果
	protected Handler uploadHandler = new UploadMessageHandler(this);// 处理备用上传的结果

	// 备用上传相关
	ChatPicDao pendingStore;// 存放未及时上传的文件
	Map pendingRecord;// 存放一条读取的未上传的图片
	String base64Data = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		database = new AppDataManager(this);

		String localConfig = database.readFile(AppConfig.localConfigFile);// 读取本地设置数据
		session = database.parseLoginInfo(localConfig);// 分析登录信息

		pendingStore = new ChatPicDao(this);

		if ((AppConfig.userName.equals("") || AppConfig.companyId.equals(""))
				&& session != null) {
			if (!"".equals(session.getServerUrl()) || session.getServerUrl() == null)
				AppConfig.userName = session.getServerUrl();
			if (!"".equals(session.getServerName()) || session.getServerName() == null)
				AppConfig.companyId = session.getServerName();
		}

		preferences = getSharedPreferences("Localconfig2", Context.MODE_PRIVATE);
	}

	/**
	 * 文件转码
	 * */
	public String encodeFile(File file) {
		String str;

		try {
			InputStream in = new FileInputStream(file);
			byte[] bb = new byte[1024];
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			while (true) {
				int n = in.read(bb);
				if (n == -1)
					break;
				bout.write(bb, 0, n);
			}
			byte[] ba = bout.toByteArray();
			bout.close();
			in.close();
			str = Base64Encoder.encode(ba).replaceAll("\\+", "%2B");
			return str;
		} catch (Exception ex) {
			ex.printStackTrace();
			return "文件不存在";
		}
	}

	// 访问网络

	private AppDataManager database;// 数据库操作类

	/**
	 * 关闭加载框
	 * */
	public void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();// 关闭正在载入框
			loadingDialog = null;
		}
		loading = false;

		if (requestTask != null) {
			requestTask.cancel();// 中断请求
			requestTask.finish();
		}

	}

	/**
	 * 从服务器获取数据
	 * 
	 * @param url
	 *            请求参数
	 *            */
	public void startRequest(String url) {
		requestTask = new NetworkSession();

		if (AppConfig.autoSync) {
			loadingDialog = ProgressDialog.show(this, "数据请求", "请稍候...", true,
					true);
		}

		loading = true;

		try {
			ServiceUrls data = new ServiceUrls();
			data.setParams(url);
			requestTask.send(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		new Thread(new ConnectionPoller(this)).start();
	}

	// 请求成功后的操作
	public void onRequestSuccess() {
		// 子类继承
	}

	/**
	 * 
	 * @param url
	 *            上传参数
	 */
	public void startUpload(String url) {
		requestTask = new NetworkSession();

		uploading = true;

		try {
			ServiceUrls data = new ServiceUrls();
			data.setParams(url);
			requestTask.send(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		new Thread(new BackupConnectionPoller(this)).start();

	}

	public String formatDate(String dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Date curDate = new Date(Long.parseLong(dateTime));
		return sdf.format(curDate);
	}

	// 请求取消时的操作
	public void onRequestCancel() {
		// 子类继承
	}

	/**
	 * 转换日期格式
	 * */
	public String formatDateTime(String dateTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
		Date curDate = new Date(Long.parseLong(dateTime));
		return sdf.format(curDate);
	}

	// 请求失败时的操作
	public void onRequestError() {
		// 子类继承
	}

	public String getResponse() {
		return response;
	}

	public void showToast(String text) {
		Toast toast = Toast.makeText(getApplicationContext(), text,
				Toast.LENGTH_LONG);
		toast.show();
	}

	/**
	 * 
	 * @return 返回当前时间对象，格式"yyyyMMddHHmmssSSS"
	 */
	public String currentTimestamp() {
		SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		java.util.Date d = new java.util.Date();
		return dateformat1.format(d);
	}

	/**
	 * 
	 * @return 当前时间对象，格式"yyyy-MM-dd"
	 */
	public String currentDate() {
		SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date d = new java.util.Date();
		return dateformat1.format(d);
	}

	/**
	 * 
	 * @return 当前时间对象，格式"HH:mm"
	 */
	public String currentTime() {
		SimpleDateFormat dateformat1 = new SimpleDateFormat("HH:mm");
		java.util.Date d = new java.util.Date();
		return dateformat1.format(d);
	}

	/**
	 * 
	 * @return 当前时间对象，格式"yyyyMM"
	 */
	public String currentYearMonth() {
		SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyyMM");
		java.util.Date d = new java.util.Date();
		return dateformat1.format(d);
	}

	/**
	 * 
	 * @return 当前时间对象，格式"yyyyMMdd"
	 */
	public String currentDateCompact() {
		SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyyMMdd");
		java.util.Date d = new java.util.Date();
		return dateformat1.format(d);
	}

	/**
	 * 
	 * @return 当前时间对象，格式"HHmmss"
	 */
	public String currentTimeCompact() {
		SimpleDateFormat dateformat1 = new SimpleDateFormat("HHmmss");
		java.util.Date d = new java.util.Date();
		return dateformat1.format(d);
	}

	// 以下为备用上传

	/**
	 * 上传未及时上传到服务器的图片
	 * */
	public void uploadPendingImage() {
		AppConfig.syncState = 14;
		pendingRecord = pendingStore.getChatNoteByOperId(session.getOperId());
		if (pendingRecord != null) {
			String picPath = pendingRecord.get("path").toString();

			if (base64Data.equals(""))
				base64Data = encodeFile(new File(picPath));
			if (!base64Data.equals("文件不存在")) {
				startUpload("loginId=" + session.getLid() + "&imageGuid="
						+ pendingRecord.get("imageGuid").toString()
						+ "&attachFileName="
						+ pendingRecord.get("attachFileName").toString()
						+ "&base64FileString=" + base64Data);
			} else {
				base64Data = "";
				pendingStore.deleteChatNote(((Integer) pendingRecord.get("ID"))
						.intValue());
				uploadPendingImage();
			}
		}
	}

	/**
	 * 获取设备的IMEI号
	 * */
	public String getDeviceId2() {
		TelephonyManager telephonyManager;
		String deviceId = "000000000000000";
		try {
			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = telephonyManager.getDeviceId();
		} catch (Exception ex) {
		}
		return deviceId;
	}
}
