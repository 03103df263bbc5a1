/*
 * Base activity that screens extend to call the server, encode image files and read the current
 * date and time in fixed formats. onCreate loads the saved login info, fills AppConfig.serverUrl
 * and companyId when they are blank, and opens the pending-image store, so it must run before
 * uploadPendingImage. startRequest and startUpload each build a NetworkSession and a ServiceUrls,
 * whose endpoint is fixed by AppConfig.urlIndex at the moment ServiceUrls is built. A poller
 * thread then runs against this activity. NetworkMessageHandler and UploadMessageHandler map
 * result codes back onto the fields and hooks here. requestTask, response, base64Data and
 * pendingRecord are shared with those handlers.
 */
package com.prinevik.network;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.prinevik.view.AlarmReceiver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class NetworkAvailable extends Activity {

	/**
	 * Parsed from the local config file in onCreate; stays null when no login has been saved, and
	 * uploadPendingImage reads its operator and login ids.
	 */
	private OperatorConfig userInfo;// 保存帐号信息

	/**
	 * Set by startRequest and cleared by dismissLoading.
	 */
	public boolean loading = false;// 是否正在请求
	/**
	 * Set by startUpload; nothing in this class clears it.
	 */
	public boolean uploading = false;// 是否是上传图片的请求

	/**
	 * Filled by NetworkMessageHandler from requestTask.getResult() just before onRequestSuccess
	 * runs, and read through getResponse.
	 */
	String response = null;// 请求结果

	public SharedPreferences preferences;

	// 访问相关
	NetworkSession requestTask;
	private AlertDialog loadingDialog;
	/**
	 * Bound to the thread that constructs the activity; it turns result codes into the onRequest*
	 * hooks below.
	 */
	protected Handler requestHandler = new NetworkMessageHandler(this);// 处理普通请求的结果
	/**
	 * Turns result codes of the backup upload into a retry, the next pending image, or nothing.
	 */
	protected Handler uploadHandler = new UploadMessageHandler(this);// 处理备用上传的结果

	// 备用上传相关
	ChatPicDao pendingStore;// 存放未及时上传的文件
	/**
	 * The pending row being uploaded; its "path", "imageGuid", "attachFileName" and "ID" entries
	 * are read here and in UploadMessageHandler.
	 */
	Map pendingRecord;// 存放一条读取的未上传的图片
	/**
	 * Cached encoding of pendingRecord's file, kept across a retry and cleared once the row is
	 * done, so each file is read and encoded once.
	 */
	String base64Data = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dataStore = new AppDataManager(this);

		// The saved settings text is parsed into login info; the result may be null and is checked
		// before use below.
		String localConfig = dataStore.readFile(AppConfig.localConfigFile);// 读取本地设置数据
		userInfo = dataStore.parseLoginInfo(localConfig);// 分析登录信息

		pendingStore = new ChatPicDao(this);

		// Server settings are copied from the saved login only when at least one global value is
		// blank, and each one is replaced only with a non-null, non-empty saved value.
		if ((AppConfig.serverUrl.equals("") || AppConfig.companyId.equals(""))
				&& userInfo != null) {
			if (!"".equals(userInfo.getServerUrl()) && userInfo.getServerUrl() != null)
				AppConfig.serverUrl = userInfo.getServerUrl();
			if (!"".equals(userInfo.getServerName()) && userInfo.getServerName() != null)
				AppConfig.companyId = userInfo.getServerName();
		}

		// Private preferences store that subclasses read through the public field.
		preferences = getSharedPreferences("Localconfig2", Context.MODE_PRIVATE);
	}

	/**
	 * 文件转码
	 * */
	public String encodeFile(File file) {
		// Reads the whole file in 1024-byte chunks into memory, then Base64-encodes it for the
		// upload request body.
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
			// '+' is written as %2B because the string is sent as a form-encoded parameter, where
			// a bare '+' would be decoded as a space.
			return Base64Encoder.encode(ba).replaceAll("\\+", "%2B");
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any failure, including a missing file, returns this sentinel text instead of
			// throwing; uploadPendingImage compares against it to drop the row.
			return "文件不存在";
		}
	}

	// 访问网络

	private AppDataManager dataStore;// 数据库操作类

	/**
	 * 关闭加载框
	 * */
	public void dismissLoading() {
		// Safe to call when nothing is showing: the dialog and task are each checked for null
		// first.
		if (loadingDialog != null) {
			loadingDialog.dismiss();// 关闭正在载入框
			loadingDialog = null;
		}
		loading = false;

		// The task is cancelled and then finished, so a request still in flight when the user
		// leaves or an error arrives is stopped.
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
		// Each call replaces requestTask, so getResponse and dismissLoading always act on the
		// latest request.
		requestTask = new NetworkSession();

		// The progress dialog is cancelable and indeterminate, and shown only when the global flag
		// asks for it.
		if (AppConfig.showLoading) {
			loadingDialog = ProgressDialog.show(this, "数据请求", "请稍候...", true,
					true);
		}

		loading = true;

		try {
			// The endpoint comes from AppConfig.urlIndex read in the ServiceUrls constructor, so
			// set the index before calling this.
			ServiceUrls data = new ServiceUrls();
			data.setParams(url);
			requestTask.send(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The poller is started even when send threw an IOException, so the handlers still receive
		// a result code.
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
		// Same as startRequest but without a progress dialog; results go to the backup poller and
		// UploadMessageHandler.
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
		// dateTime must be epoch milliseconds as decimal text; anything else makes Long.parseLong
		// throw NumberFormatException.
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
		// The pattern has two spaces between the date and the time, so the output does too.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
		Date curDate = new Date(Long.parseLong(dateTime));
		return sdf.format(curDate);
	}

	// 请求失败时的操作
	public void onRequestError() {
		// 子类继承
	}

	/**
	 * Null until the first successful request has been handled.
	 */
	public String getResponse() {
		return response;
	}

	public void showToast(String text) {
		Toast.makeText(getApplicationContext(), text,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * 
	 * @return 返回当前时间对象，格式"yyyyMMddHHmmssSSS"
	 */
	public String currentTimestamp() {
		// Seventeen digits at millisecond resolution, so two calls within the same millisecond
		// give the same string.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		java.util.Date d = new java.util.Date();
		return dateFormat.format(d);
	}

	/**
	 * 
	 * @return 当前时间对象，格式"yyyy-MM-dd"
	 */
	public String currentDate() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date d = new java.util.Date();
		return dateFormat.format(d);
	}

	/**
	 * 
	 * @return 当前时间对象，格式"HH:mm"
	 */
	public String currentTime() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		java.util.Date d = new java.util.Date();
		return dateFormat.format(d);
	}

	/**
	 * 
	 * @return 当前时间对象，格式"yyyyMM"
	 */
	public String currentYearMonth() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
		java.util.Date d = new java.util.Date();
		return dateFormat.format(d);
	}

	/**
	 * 
	 * @return 当前时间对象，格式"yyyyMMdd"
	 */
	public String currentDateCompact() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		java.util.Date d = new java.util.Date();
		return dateFormat.format(d);
	}

	/**
	 * 
	 * @return 当前时间对象，格式"HHmmss"
	 */
	public String currentTimeCompact() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("HHmmss");
		java.util.Date d = new java.util.Date();
		return dateFormat.format(d);
	}

	/**
	 * 设置签到提醒：在每个还未过的签到时间(HH:mm，以|分隔)前5分钟提醒
	 */
	public void setSignReminders(String vSignTime) {
		// The split pattern escapes '|' because split takes a regular expression; for example
		// "08:30|17:30" gives two times.
		String[] signInTime = vSignTime.split("\\|");
		for(int i=0;i<signInTime.length;i++){
			// At 12:00, "08:30" has passed and is skipped, while "17:30" gets an alarm at 17:25
			// today.
			if(isBeforeTime(signInTime[i])){
				// The loop index is the request code, so each time gets its own PendingIntent, and
				// a later call with the same index replaces that alarm rather than adding one.
				PendingIntent signintIntent = PendingIntent
						.getBroadcast(this, i, new Intent(
								this, AlarmReceiver.class), 0);
				((AlarmManager) this.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
						reminderTimeMillis(signInTime[i]),
						signintIntent);
			}
		}
	}

	/**
	 * 把签到的准备时间字符串转成毫秒数
	 *
	 * @param time 准备时间的字符串
	 * @return 毫秒数
	 */
	public long reminderTimeMillis(String time) {

		// Today's date is joined to the HH:mm text so the result is an absolute time today.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		Date   d = null;
		try {
			d = format.parse(currentDate() + " " + time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Five minutes, 300000 ms, are taken off; "17:30" becomes the millis of 17:25 today.
		return d.getTime()-5*60*1000; //5分钟

	}

	/**
	 * 当前时间是否不晚于参数的时间
	 *
	 * @param time 时间字符串(HH:mm)
	 * @return 不晚于时返回true
	 */
	public boolean isBeforeTime(String time) {
		// Starts true, so text that fails to parse counts as not yet passed.
		boolean result = true;
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		try {
			// Both sides are parsed with the same HH:mm pattern, so only the time of day is
			// compared; an equal time counts as not passed.
			if (format.parse(currentTime()).getTime() > format.parse(time).getTime()) {
				result = false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	// 以下为备用上传

	/**
	 * 上传未及时上传到服务器的图片
	 * */
	public void uploadPendingImage() {
		// Index 14 makes the ServiceUrls built in startUpload pick the signImageUpload64 endpoint.
		AppConfig.urlIndex = 14;
		// Returns one pending row for the operator, or null when none is left, which ends the
		// chain of uploads.
		pendingRecord = pendingStore.getChatNoteByOperId(userInfo.getOperId());
		if (pendingRecord != null) {
			String picPath = pendingRecord.get("path").toString();

			// Encodes only when no cached string exists, so a retry after a timeout reuses the
			// earlier encoding.
			if (base64Data.equals(""))
				base64Data = encodeFile(new File(picPath));
			if (!base64Data.equals("文件不存在")) {
				startUpload("loginId=" + userInfo.getLid() + "&imageGuid="
						+ pendingRecord.get("imageGuid").toString()
						+ "&attachFileName="
						+ pendingRecord.get("attachFileName").toString()
						+ "&base64FileString=" + base64Data);
			} else {
				// The file could not be read, so the cache is cleared, the row is deleted and the
				// next row is tried at once.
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
	public String getImei() {
		TelephonyManager telephonyManager;
		// Returned as it stands when the telephony lookup throws.
		String deviceId = "000000000000000";
		try {
			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = telephonyManager.getDeviceId();
		} catch (Exception ex) {
		}
		return deviceId;
	}
}
