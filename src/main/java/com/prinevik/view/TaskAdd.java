/*
 * Form screen for adding a daily report. onCreate binds the date, title and content fields, loads
 * the operator's login info from the local config file and attaches the listeners. The date fields
 * open a DatePickerDialog seeded from the calendar captured at creation. onRequestSuccess shows
 * the server's "des" text without checking ret and leaves the screen open whatever the result.
 */
package com.prinevik.view;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.config.AppConfig;
import com.prinevik.network.NetworkAvailable;

import java.util.Calendar;
import java.util.HashMap;

// 添加日报页面控制器类
public class TaskAdd extends NetworkAvailable {
    /**
     * Package-private, so other classes in this package can read the entered values.
     */
    EditText startDateEdit;
    EditText endDateEdit;
    EditText titleEdit;
    EditText contentEdit;
    private Calendar calendar;
    /**
     * Package-private, so other classes in this package can use the loaded login info.
     */
    OperatorConfig userInfo;
    private AppDataManager localStore;
    private Button backButton;
    private Button submitButton;
    // 显示日期选择对话框
    void showDatePicker(int pickerType) {
        // The month from Calendar is zero-based, which matches what DatePickerDialog expects;
        // pickerType goes to the listener unchanged.
        new DatePickerDialog(this,new TaskAddDateSetListener(this, pickerType),calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    // 监听：成功获取响应
    @Override
    public void onRequestSuccess() {
        String response = getResponse();
        ResponseParser parser = new ResponseParser();
        // Only the "des" entry is used, so the user sees the server's message for both success and
        // failure.
        HashMap result = parser.parseResultWithId(response);
        Toast.makeText(getApplicationContext(), result.get("des").toString(), Toast.LENGTH_LONG).show();
        dismissLoading();
    }

    // 初始化控件，获取数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_taskadd);
        backButton = (Button)findViewById(R.id.button_taskadd_back);
        submitButton = (Button)findViewById(R.id.button_taskadd_05);
        startDateEdit = (EditText)findViewById(R.id.edittext_taskadd_01);
        endDateEdit = (EditText)findViewById(R.id.edittext_taskadd_02);
        titleEdit = (EditText)findViewById(R.id.edittext_taskadd_03);
        contentEdit = (EditText)findViewById(R.id.edittext_taskadd_04);
        // 获取当前日期
        calendar = Calendar.getInstance();
        // 获取配置信息
        localStore = new AppDataManager(TaskAdd.this);
        String fileContent = localStore.readFile(AppConfig.localConfigFile);
        // Loaded here so that userInfo is set before the submit listener can fire.
        userInfo = localStore.parseLoginInfo(fileContent);
        backButton.setOnClickListener(new TaskAddCloseListener(this));
        startDateEdit.setOnClickListener(new TaskAddStartPickListener(this));
        endDateEdit.setOnClickListener(new TaskAddEndPickListener(this));
        submitButton.setOnClickListener(new TaskAddSubmitListener(this));
    }

}
