/*
 * Uploads pending tasks and their attachments in two stages. submitPendingTask sends one pending
 * task record with uploadState and urlIndex 12. On a reply of "1", the record's state becomes "1"
 * and uploadPendingImage sends the attachments tied to currentGuid one by one with urlIndex 14,
 * deleting each after it is accepted. When a task has no attachments left, its record is deleted,
 * the list is refreshed and submitPendingTask moves on to the next task. uploadState tells
 * onRequestSuccess which kind of reply it is handling.
 */
package com.prinevik.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.Base64Encoder;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ChatPicDao;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BacklogTask_old extends NetworkAvailable {
	private Button backButton;
	Button startButton;
	String startLabel = "开始";
	private OperatorConfig userInfo;// 用户
	private AppDataManager configHelper;// 系统配置
	private String base64Content = "";
	private SimpleAdapter listAdapter;// 待传任务列表适配器
	private ArrayList items;
	private ChatPicDao backlogDatabase;// 数据库
	private ListView listView;// 待传任务列表框
	private Map currentItem;
	TextView promptText;
	/**
	 * Set to 12 before a task request and to 14 before an attachment request, mirroring
	 * AppConfig.urlIndex. onRequestSuccess ignores replies when it holds any other value.
	 */
	private int uploadState;// 记录状态，用于选择调用方法
	/**
	 * imageGuid of the task whose attachments are being sent. It is set in submitPendingTask and
	 * is the key for every attachment lookup and for the final task delete.
	 */
	private String currentGuid;


	/**
	 * 将文件转换成base64字符串
	 */
	@Override
	public String encodeFile(File sourceFile) {
		// This text marks an unreadable file, and uploadPendingImage tests for it.
		String result = "文件不存在";
		try (InputStream inputStream = new FileInputStream(sourceFile)) {
			byte[] by = new byte[1024];
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int len;
			while ((len = inputStream.read(by)) != -1) {
				baos.write(by, 0, len);
			}
			byte[] in2b = baos.toByteArray();
			baos.close();
			// '+' becomes "%2B" because the encoding is placed straight into a form-encoded body.
			result = Base64Encoder.encode(in2b).replaceAll("\\+", "%2B");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * 回调方法，主线程中执行
	 */
	@Override
	public void onRequestSuccess(){

		String responseString = this.getResponse();
		ResponseParser parser = new ResponseParser();
		// For a task reply, only success marks the record state "1" and moves on to its
		// attachments; otherwise the chain stops and the reply's message is shown.
		if (uploadState == 12) {// 任务提交
			HashMap obj = parser.parseResultWithId(responseString);
			this.dismissLoading();
			if (obj.get("ret").toString().equals("1")) {
				// 修改数据库状态,然后继续上传
				backlogDatabase.updatePicState("1", currentGuid);
				this.uploadPendingImage();
			}
			Toast.makeText(getApplicationContext(), obj.get("des").toString(),
					Toast.LENGTH_LONG).show();

		} else if (uploadState == 14) {// 上传附件

			HashMap obj = parser.parseResultWithId(responseString);
			if (obj != null) {
				if (obj.get("ret").toString().equals("1")) {
					// The attachment was accepted; the cache is cleared so the next attachment is
					// encoded from its own file.
					base64Content = "";
					backlogDatabase
							.deleteChatNote(((Integer) currentItem.get("ID"))
									.intValue());
				} else if (obj.get("ret").equals("-1")) {
					//若返回值为-1，则返回登录页面
					Intent intent = new Intent(this, Login.class);
	            	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        		startActivity(intent);
				}
				this.dismissLoading();

				// Any reply other than "-1" continues the chain. A failed attachment is neither
				// deleted nor re-encoded, so the cached content is sent again.
				if (!obj.get("ret").toString().equals("-1")){
					this.uploadPendingImage();
				}
			} else {
				this.dismissLoading();
				Toast.makeText(getApplicationContext(), "数据加载出错",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 回调方法，上传线程结束后的立即执行
	 */
	@Override
	public void onRequestCancel() {
		// Restarting from the task stage works for a half-finished task too, since a state of "1"
		// leads straight back to its attachments.
		this.submitPendingTask();

	}

	/**
	 * 上传失败的回调方法
	 */
	@Override
	public void onRequestError() {
		startButton.setBackgroundResource(R.drawable.bth_star_bg);
		promptText.setText("点击左侧按钮开始上传文件");
		startLabel = "开始";
	}

	/**
	 * 附件上传方法
	 */
	@Override
	public void uploadPendingImage() {
		uploadState = 14;
		AppConfig.showLoading = false;
		AppConfig.urlIndex = 14;

		// Attachments are looked up by the current task's guid; null means none of that task's
		// attachments remain.
		currentItem = backlogDatabase.getChatNoteByImageGuid(currentGuid);
		if (currentItem != null) {
			String pathStr = currentItem.get("path").toString();
			if (base64Content.equals("")) {
				base64Content = encodeFile(new File(pathStr));
			}
			if (!base64Content.equals("文件不存在")) {

				this.startRequest("loginId=" + userInfo.getLid()
						+ "&imageGuid="
						+ currentItem.get("imageGuid").toString()
						+ "&attachFileName="
						+ Uri.encode(currentItem.get("attachFileName").toString())
						+ "&base64FileString=" + base64Content);
			} else {
				// The attachment file is missing, so its record is dropped and the method recurses
				// to the next attachment of the same task.
				base64Content = "";
				Toast.makeText(getApplicationContext(), "当前附件不存在",
						Toast.LENGTH_LONG).show();
				backlogDatabase
						.deleteChatNote(((Integer) currentItem.get("ID"))
								.intValue());
				this.uploadPendingImage();
			}
		} else {// 数据为空，说明当前任务的附件已传完
			// The task record is removed only after all of its attachments are gone.
			backlogDatabase.deletePicUploading(currentGuid);
			items = backlogDatabase.queryPicUploadings(userInfo.getOperId());
			if (items != null) {
				listAdapter = new SimpleAdapter(this, items,
						R.layout.backlog_listview_item, new String[] { "id",
								"picTitle" }, new int[] {
								R.id.textview_backlog_01,
								R.id.textview_backlog_02 });
				listView.setAdapter(listAdapter);
			} else {
				// 所有任务已传完
				listView.setVisibility(View.GONE);
				promptText.setText("上传完成");
				startButton.setBackgroundResource(R.drawable.btn_star_hover);
				startButton.setEnabled(false);
			}
			// Moves to the next task. When no task remains, submitPendingTask does nothing and the
			// chain ends.
			this.submitPendingTask();
		}
		AppConfig.showLoading = true;
	}

	/**
	 * 任务上传方法
	 */
	public void submitPendingTask() {
		HashMap obj = backlogDatabase.getPicUploadingByOperId(userInfo
				.getOperId());
		if (obj != null) {
			currentGuid = (String) obj.get("imageGuid");
			// State "0" means the task itself has not been submitted yet; any other state goes
			// directly to its attachments.
			if (((String) obj.get("state")).equals("0")) {

				String imageGuid;
				// The guid is sent only when isHas is "1". Otherwise the body carries an empty
				// value, as in "&imageGuid=&Title=...".
				if ((((String) obj.get("isHas")).equals("1"))) {
					imageGuid = (String) obj.get("imageGuid");
				} else {
					imageGuid = "";
				}
				uploadState = 12;
				AppConfig.urlIndex = 12;
				// Title and description are passed through Uri.encode; lng and lat are sent as
				// stored.
				this.startRequest("loginId=" + userInfo.getLid()
						+ "&companyId=" + AppConfig.companyId + "&operId="
						+ userInfo.getOperId() + "&imageGuid=" + imageGuid
						+ "&Title=" + Uri.encode((String) obj.get("picTitle"))
						+ "&imageDesc=" + Uri.encode((String) obj.get("picDescribe"))
						+ "&lng=" + (String) obj.get("lng") + "&lat="
						+ (String) obj.get("lat"));
			} else {
				this.uploadPendingImage();
			}
		}
	}

	/**
	 * 暂停上传：结束正在进行的请求，不再回调，上传链就此停止
	 */
	public void resetUpload() {
		// Only dismissLoading is called; uploadState and currentGuid keep their values.
		this.dismissLoading();
	}

	/**
	 * 窗口打开时的初始化方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.signin_backlogtask);
		backButton = (Button) this.findViewById(R.id.button_backlog_back);
		startButton = (Button) this.findViewById(R.id.button_backlog_start);
		listView = (ListView) this.findViewById(R.id.listview_backlog);
		promptText = (TextView) this.findViewById(R.id.textview_backlogtask_prompt);
		// 获取当前用户信息
		configHelper = new AppDataManager(this);
		String operConfig = configHelper
				.readFile(AppConfig.localConfigFile);
		userInfo = configHelper.parseLoginInfo(operConfig);
		// 查询待上传数据
		backlogDatabase = new ChatPicDao(this);
		// Task records are listed here, showing each one's picTitle instead of an attachment name.
		ArrayList items = backlogDatabase.queryPicUploadings(userInfo.getOperId());
		if (items != null) {
			promptText.setText("点击左侧按钮开始上传文件");
			listAdapter = new SimpleAdapter(this, items,
					R.layout.backlog_listview_item, new String[] {
							"id", "picTitle" }, new int[] {
							R.id.textview_backlog_01,
							R.id.textview_backlog_02 });
			listView.setAdapter(listAdapter);
		} else {
			promptText.setText("当前无待传任务");
			startButton.setBackgroundResource(R.drawable.btn_star_hover);
			startButton.setEnabled(false);
		}
		// 关闭待传窗口监听器
		backButton.setOnClickListener(new BacklogTaskOldCloseListener(this));
		// 启动任务上传监听器
		startButton.setOnClickListener(new BacklogTaskOldToggleListener(this));
		// Items in the task list also respond to clicks through BacklogItemClickListener.
		listView.setOnItemClickListener(new BacklogItemClickListener(this));
	}// oncreate
}// class
