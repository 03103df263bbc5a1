/*
 * Lets the user set the daily tracking window. The start and end are stored in preferences under
 * "time1" and "time2" as four-digit hour-minute strings, defaulting to "0800" and "1800", and are
 * shown as "HH:mm". Tapping either time view opens a 24-hour TimePickerDialog seeded with the
 * current time, and pickerType tells the listener which end is being set. Saving and closing are
 * done by the listener objects.
 */
package com.prinevik.view;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.network.NetworkAvailable;

import java.util.Calendar;

// 任务跟踪时间设置页面控制器类（无网络请求的独立GUI界面和事件监听）
public class TimeSetting extends NetworkAvailable {
    TextView startTimeView;
    TextView endTimeView;
    /**
     * Package-private, so other classes in this package can read and update the chosen times.
     */
    String startTime = "";
    String endTime = "";
    private Calendar calendar;
    private OperatorConfig userInfo;
    private AppDataManager localStore;
    private Button backButton;
    private Button okButton;
    // 显示时间选择对话框
    void showTimePicker(int pickerType) {
        // 获取当前时间
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // The last argument, true, selects 24-hour mode, which matches the four-digit 24-hour
        // strings stored.
        new TimePickerDialog(this,new TimeSettingTimeSetListener(this,pickerType),hour,minute,true).show();
    }


    // 初始化控件，获取数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_timesetting);
        backButton = (Button)findViewById(R.id.button_timesetting_back);
        okButton = (Button)findViewById(R.id.button_timesetting_ok);
        startTimeView = (TextView)findViewById(R.id.textview_timesetting_01);
        endTimeView = (TextView)findViewById(R.id.textview_timesetting_02);
        // 获取当前日期
        calendar = Calendar.getInstance();
        // 读取跟踪时间段，默认为0800至1800
        startTime = preferences.getString("time1", "0800");
        // Inserts a colon after the first two characters, so "0800" is shown as "08:00". A stored
        // value shorter than two characters would make substring throw.
        startTimeView.setText(startTime.substring(0,2)+":"+startTime.substring(2));
        endTime = preferences.getString("time2", "1800");
        endTimeView.setText(endTime.substring(0,2)+":"+endTime.substring(2));
        // 加载用户信息
        localStore = new AppDataManager(TimeSetting.this);
        String fileContent = localStore.readFile(AppConfig.localConfigFile);
        userInfo = localStore.parseLoginInfo(fileContent);
        // 设置监听事件
        backButton.setOnClickListener(new TimeSettingCloseListener(this));
        okButton.setOnClickListener(new TimeSettingSaveListener(this));
        startTimeView.setOnClickListener(new TimeSettingStartPickListener(this));
        endTimeView.setOnClickListener(new TimeSettingEndPickListener(this));
    }




}
