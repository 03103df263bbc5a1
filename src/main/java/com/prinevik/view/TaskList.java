/*
 * Shows the tasks of one day. The day arrives as the "teskTime" string extra and is sent as
 * yearMonthDay in a code-5 request issued from onCreate, so the list loads once for each creation
 * of the screen. onRequestSuccess checks ret and, when it is "1" and the parsed list is not empty,
 * binds each item's "title" to a list row; otherwise the server's "des" text is shown.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.ArrayList;
import java.util.HashMap;

// 任务列表页面控制器类
public class TaskList extends NetworkAvailable {
    private ListView taskListView;
    private SimpleAdapter taskAdapter;
    /**
     * Holds the parsed task maps that the adapter and the item-click listener work from.
     */
    private ArrayList taskItems;
    private Button backButton;
    private Button addButton;
    // 用于存储用户配置信息
    private AppDataManager localStore;
    // 用于存储配置文件信息
    private OperatorConfig userInfo;

    // 监听：成功获取响应(5)
    @Override
    public void onRequestSuccess() {
        // 从服务器端获取日报信息
        String response = getResponse();
        ResponseParser parseUtil = new ResponseParser();
        HashMap serverStatus = parseUtil.parseStatus(response);
        if (serverStatus.get("ret").toString().equals("1")) {
            // 解析返回的日报列表信息
            taskItems = parseUtil.parseTasks(response);
            // 判断日报列表是否为空
            if (taskItems.size() != 0) {
                // 更新任务列表信息
                taskAdapter = new SimpleAdapter(this, taskItems, R.layout.tasklist_item, new String[]{"title"}, new int[]{R.id.textview_tasklist_01});
                taskListView.setAdapter(taskAdapter);
            }
        } else {
            // 服务端响应失败
            Toast.makeText(getApplicationContext(), serverStatus.get("des").toString(), Toast.LENGTH_LONG).show();
        }
        // Runs after both branches, so the loading indicator is always dismissed.
        dismissLoading();
    }

    // 初始化适配器部件，获取数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.signin_tasklist);
        // 加载控件
        taskListView = (ListView)findViewById(R.id.listview_tasklist);
        backButton = (Button)findViewById(R.id.button_tasklist_back);
        addButton = (Button)findViewById(R.id.button_taskdetail_add);
        // 加载用户信息
        localStore = new AppDataManager(TaskList.this);
        String fileContent = localStore.readFile(AppConfig.localConfigFile);
        // userInfo must be loaded before the request line below, which reads the login and
        // operator ids from it.
        userInfo = localStore.parseLoginInfo(fileContent);
        // 获取调用该页面的Intent
        Intent callerIntent = getIntent();
        // 接收传递进来的任务时间
        String taskDate = callerIntent.getStringExtra("teskTime");
        // 设置同步标识(5)
        AppConfig.urlIndex = 5;
        // 向服务端请求获取日报信息
        startRequest("loginId="+userInfo.getLid()+"&companyId="+AppConfig.companyId+"&operId="+ userInfo.getOperId()+"&yearMonthDay="+taskDate);
        // 设置监听事件
        backButton.setOnClickListener(new TaskListCloseListener(this));
        taskListView.setOnItemClickListener(new TaskListItemClickListener(this));
        addButton.setOnClickListener(new TaskListAddListener(this));
    }
}
