/*
 * Uploads the operator's pending attachment records from ChatPicDao one at a time.
 * uploadPendingImage takes the next record, Base64-encodes its file and sends it with
 * startRequest. onRequestSuccess handles the reply: on ret "1" it deletes the record and refreshes
 * the list, then calls uploadPendingImage again. This forms a chain that runs until no records
 * remain or a ret of "-1" sends the user to Login. onRequestCancel also restarts the chain, while
 * onRequestError only resets the start button. currentItem and base64Content carry the record
 * being sent between the request and its reply.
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

public class BacklogTask extends NetworkAvailable {
    private Button backButton;// 关闭按钮
    Button startButton;// 上传开关
    TextView promptText;// 内容消息
    private OperatorConfig userInfo;// 用户信息
    private AppDataManager configHelper;// 配置文件操作类
    /**
     * Label state for the start button; onRequestError sets it back to "开始".
     */
    String startLabel = "开始";// 上传按钮的状态，点击后改变状态
    /**
     * Cache of the encoded file for the record being sent. Empty means not yet encoded. It holds
     * "文件不存在" when encoding failed, and it is cleared once a record is deleted.
     */
    private String base64Content = "";// 上传文件base64编码后的字符
    private ChatPicDao backlogDatabase;// 未传任务操作类
    private ListView listView;// 未传任务列表
    /**
     * Set by uploadPendingImage and read by onRequestSuccess to delete the matching ID, so it must
     * stay on the record whose request is in flight.
     */
    private Map currentItem;// 当前上传数据
    /**
     * Null when the query found no records; the code treats null as an empty list.
     */
    private ArrayList items;// 当前任务列表
    private SimpleAdapter listAdapter;// 待传任务列表适配器

    /**
     * 将文件转换成base64格式
     */
    @Override
    public String encodeFile(File sourceFile) {
        // This text is returned when the file cannot be opened or read; uploadPendingImage
        // compares against it to detect a missing attachment.
        String result = "文件不存在";
        try (InputStream inputStream = new FileInputStream(sourceFile)) {
            // The whole file is collected in memory in 1024-byte reads before encoding.
            byte[] by = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len;
            while ((len = inputStream.read(by)) != -1) {
                baos.write(by, 0, len);
            }
            byte[] in2b = baos.toByteArray();
            baos.close();
            // The result goes into a form body without further escaping, where a raw '+' would be
            // read as a space. Escaping it turns "ab+c" into "ab%2Bc".
            result = Base64Encoder.encode(in2b).replaceAll("\\+", "%2B");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    /**
     * 上传请求成功后，在该方法中处理服务器返回的数据
     */
    @Override
    public void onRequestSuccess() {
        String responseString = this.getResponse();
        ResponseParser parser = new ResponseParser();
        // Null means the reply could not be parsed. Otherwise the map carries at least "ret" and
        // "des".
        HashMap obj = parser.parseResultWithId(responseString);
        if (obj != null) {
            // 如果返回状态为1表示操作成功，否则就是失败
            if (obj.get("ret").toString().equals("1")) {
                // The record was accepted, so the cache is cleared and the next record is encoded
                // afresh.
                base64Content = "";
                backlogDatabase
                        .deleteChatNote(((Integer) currentItem.get("ID"))
                                .intValue());
                // The list is re-queried after the delete; null here means the last record has
                // just gone.
                items = backlogDatabase.queryChatNotesByOperId(userInfo
                        .getOperId());
                if (items != null) {
                    listAdapter = new SimpleAdapter(this, items,
                            R.layout.backlog_listview_item, new String[] {
                                    "id", "attachFileName" }, new int[] {
                                    R.id.textview_backlog_01,
                                    R.id.textview_backlog_02 });
                    listView.setAdapter(listAdapter);
                } else {
                    // 如果不存在表示已经上传完毕
                    listView.setVisibility(View.GONE);
                    promptText.setText("上传完成");
                    startButton
                            .setBackgroundResource(R.drawable.btn_star_hover);
                    startButton.setEnabled(false);
                    // With nothing left to upload, isLock is cleared and the updated operator info
                    // is written back to the local config file.
                    userInfo.setIsLock(0);
                    configHelper.writeFile(AppConfig.localConfigFile,
                            userInfo.toString());
                }
            } else if (obj.get("ret").equals("-1")) {
                // 如果返回值为-1则跳转到登录界面
            	Intent intent = new Intent(this, Login.class);
            	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivity(intent);

            }
            // 显示消息，然后继续判断是否存在，如果存在则继续上传
            Toast.makeText(getApplicationContext(), obj.get("des").toString(),
                    Toast.LENGTH_LONG).show();
            // 上传下一条数据
            items = backlogDatabase.queryChatNotesByOperId(userInfo
                    .getOperId());
            this.dismissLoading();
			// The chain continues with the next call unless the reply was "-1" or no records
			// remain.
			if (!obj.get("ret").toString().equals("-1")){
				if (items != null) {
					this.uploadPendingImage();
				}
			}
        } else {
            // 如果返回的数据为空，则直接结束请求
            this.dismissLoading();
            Toast.makeText(getApplicationContext(), "数据加载出错",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 线程结束的回调方法
     */
    @Override
    public void onRequestCancel() {
        // 本方法是判断是否有待传数据，若有则继续上传
        this.uploadPendingImage();
    }

    /**
     * 出现错误时的回调方法
     */
    @Override
    public void onRequestError() {
        // Only the UI is reset to its start state; no retry is made, and the record stays in the
        // store.
        startButton.setBackgroundResource(R.drawable.bth_star_bg);
        promptText.setText("点击左侧按钮开始上传文件");
        startLabel = "开始";
    }

    /**
     * 从中读取待上传数据并上传
     */
    @Override
    public void uploadPendingImage() {
        // showLoading is off while a request is being prepared and is turned back on at the end of
        // the method, even when a request is still in flight.
        AppConfig.showLoading = false;
        // urlIndex and showLoading are static AppConfig fields, so these values stay in effect for
        // any later request until overwritten.
        AppConfig.urlIndex = 14;
        // Null when the operator has no records left; the method then only restores showLoading.
        currentItem = backlogDatabase.getChatNoteByOperId(userInfo.getOperId());
        if (currentItem != null) {
            promptText.setText("点击左侧按钮停止上传文件");

            String pathStr = currentItem.get("path").toString();
            // Encoding happens only when the cache is empty, so a retry of a failed send skips
            // re-reading the file.
            if (base64Content.equals("")) {
                base64Content = encodeFile(new File(pathStr));
            }
            if (!base64Content.equals("文件不存在")) {
                // Only attachFileName is passed through Uri.encode; the Base64 text already has
                // '+' escaped.
                this.startRequest("loginId=" + userInfo.getLid()
                        + "&imageGuid="
                        + currentItem.get("imageGuid").toString()
                        + "&attachFileName="
                        + Uri.encode(currentItem.get("attachFileName").toString())
                        + "&base64FileString=" + base64Content);
            } else {

                // The attachment file is missing. The cache is cleared, the record is dropped, the
                // list is refreshed and the method recurses. Each pass removes one record, so
                // recursion stops at the first readable file or an empty store.
                base64Content = "";
                Toast.makeText(getApplicationContext(), "当前附件不存在",
                        Toast.LENGTH_LONG).show();
                backlogDatabase
                        .deleteChatNote(((Integer) currentItem.get("ID"))
                                .intValue());
                items = backlogDatabase.queryChatNotesByOperId(userInfo
                        .getOperId());
                if (items != null) {
                    listAdapter = new SimpleAdapter(this, items,
                            R.layout.backlog_listview_item, new String[] {
                                    "id", "attachFileName" }, new int[] {
                                    R.id.textview_backlog_01,
                                    R.id.textview_backlog_02 });
                    listView.setAdapter(listAdapter);
                } else {
                    listView.setVisibility(View.GONE);
                }
                this.uploadPendingImage();
            }
        }
        // showLoading comes back on as soon as this method returns, not when the upload finishes.
        AppConfig.showLoading = true;
    }

    /**
     * 暂停上传：结束正在进行的请求，不再回调，上传链就此停止
     */
    public void stopUpload() {
        // Only dismissLoading is called; currentItem, base64Content and the button label are left
        // as they are.
        this.dismissLoading();
    }

    /**
     * 提示进入当前Activity时的初始化工作
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.signin_backlogtask);
        backButton = (Button) this.findViewById(R.id.button_backlog_back);
        startButton = (Button) this.findViewById(R.id.button_backlog_start);
        listView = (ListView) this.findViewById(R.id.listview_backlog);
        promptText = (TextView) this
                .findViewById(R.id.textview_backlogtask_prompt);
        // 获取当前用户信息
        configHelper = new AppDataManager(this);
        // The operator info must be loaded before the DAO query, since records are looked up by
        // operId.
        String operConfig = configHelper.readFile(AppConfig.localConfigFile);
        userInfo = configHelper.parseLoginInfo(operConfig);
        backlogDatabase = new ChatPicDao(this);
        // 查询待上传数据
        ArrayList items = backlogDatabase.queryChatNotesByOperId(userInfo
                .getOperId());
        if (items != null) {
            promptText.setText("点击左侧按钮开始上传文件");
            listAdapter = new SimpleAdapter(this, items,
                    R.layout.backlog_listview_item, new String[] { "id",
                            "attachFileName" }, new int[] {
                            R.id.textview_backlog_01,
                            R.id.textview_backlog_02 });
            listView.setAdapter(listAdapter);
        } else {
            // With nothing pending, the start button is disabled so no upload chain can begin.
            promptText.setText("当前无待传任务");
            startButton.setBackgroundResource(R.drawable.btn_star_hover);
            startButton.setEnabled(false);
        }
        // 关闭待传窗口监听器
        backButton.setOnClickListener(new BacklogTaskCloseListener(this));
        startButton.setOnClickListener(new BacklogTaskToggleListener(this));
    }
}
