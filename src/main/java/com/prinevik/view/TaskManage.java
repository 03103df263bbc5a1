/*
 * Monthly calendar for daily reports, with days that have a task marked. onResume calls
 * requestMonthTasks, which sends request 2 for currentYear and currentMonth. Success, failure,
 * cancellation and error all end in buildCalendar: it lays out blank cells for the weekday offset
 * and then one cell per day, with "id" set to 1 where a task's execTime falls on that day.
 * currentYear and currentMonth are static, so they are shared by every instance and keep the
 * displayed month.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.config.WeekdayCalculator;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

// 日报管理页面控制器类
public class TaskManage extends NetworkAvailable{
    private GridView calendarGrid;
    private ArrayList dayItems;

    /**
     * Task maps from the last successful response, each with an "execTime" entry; a failed,
     * cancelled or errored request keeps the previous contents.
     */
    ArrayList tasks = new ArrayList();   // 存储从服务器端获取的日报日期
    // 当前年月
    static int currentYear;
    static int currentMonth;
    // 控件部件
    private Button addTaskButton;
    private Button decreaseMonthButton;
    private Button increaseMonthButton;
    TextView titleView;                 // 标题（显示当前年月）
    private WeekdayCalculator calendarHelper;   // 日历计算
    private OperatorConfig userInfo;               // 用于存放加载配置文件信息
    private AppDataManager localStore;               // 用于存放用户配置信息

    // 请求某月任务
    final void requestMonthTasks(){
        // 设置同步标识(2)
        AppConfig.urlIndex = 2;
        // 加载用户信息
        localStore = new AppDataManager(TaskManage.this);
        String fileContent = localStore.readFile(AppConfig.localConfigFile);
        userInfo = localStore.parseLoginInfo(fileContent);
        // 根据当前月份加载任务信息
        String currentMonthString;
        // Pads the month to two digits, so month 3 becomes "03" and month 11 stays "11"; the query
        // then carries yearMonth as the year digits followed by those two.
        if (currentMonth < 10) {
            currentMonthString = "0" + currentMonth;
        } else {
            currentMonthString = Integer.toString(currentMonth);
        }
        // 向服务端请求获取日报信息
        startRequest("loginId=" + userInfo.getLid() + "&companyId=" + AppConfig.companyId + "&operId=" + userInfo.getOperId() + "&yearMonth=" + TaskManage.currentYear + currentMonthString);
    }
    // 加载日历
    public void buildCalendar(int year, int month) {
        // firstDay is the number of blank cells before day 1. For example, firstDay 3 gives three
        // placeholders, and day 1 goes in grid position 3.
        int firstDay = calendarHelper.firstWeekday(year, month); // 获取某月第一天的星期
        int maxDay = calendarHelper.daysInMonth(year, month);     // 获取某月最大天数
        dayItems = new ArrayList();
        // 设置日历头部星期占位空格
        for (int i = 0; i < firstDay; i++) {
            // Placeholder cells have an empty date and id 0, so they show nothing and are not
            // marked.
            HashMap placeHolder = new HashMap();
            placeHolder.put("date", "");
            placeHolder.put("TaskId", "");
            placeHolder.put("id", 0);
            dayItems.add(placeHolder);
        }
        // 显示有任务发布的日期（其中firstDay为该月第一天是该星期的第几天）
        for (int day = 1; day <= maxDay; day++) {
            HashMap dayItem = new HashMap();
            dayItem.put("date", Integer.toString(day));
            // 标记任务发布日期
            if (tasks.size() != 0) {
                // The scan stops at the first matching task, leaving id 1. Each task that does not
                // match writes id 0 and the scan goes on, so one match on any task is enough to
                // mark the day.
                for (int i = 0; i < tasks.size(); i++) {
                    String date = (String) ((Map) tasks.get(i)).get("execTime");
                    date = formatDate(date);// 默认格式为"mm/dd/yyyy"
                    // For mm/dd/yyyy text, index 0 is the month, 1 the day and 2 the year.
                    // parseInt turns "07" into 7, so zero-padded parts compare equal to the
                    // unpadded loop values.
                    String[] takeTimeStrings = date.split("/");
                    int taskYear = Integer.parseInt(takeTimeStrings[2]);
                    int taskMonth = Integer.parseInt(takeTimeStrings[0]);
                    // Both month values are 1-based here, because currentMonth is parsed from the
                    // timestamp digits and not taken from Calendar.MONTH.
                    if (day == Integer.parseInt(takeTimeStrings[1]) && year == taskYear && month == taskMonth) {        // 判断是否有日报任务
                        dayItem.put("id",  1);
                        break;
                    } else {
                        dayItem.put("id", 0);
                    }
                }
            } else {          // 若服务器无相关日报数据
                // Only this branch and the placeholders set "TaskId"; day cells built by the scan
                // above have only "date" and "id".
                dayItem.put("TaskId", "");
                dayItem.put("id",  0);
            }
            dayItems.add(dayItem);
        }
        CalendarAdapter calendarAdapter = new CalendarAdapter(TaskManage.this, dayItems);
        calendarGrid.setAdapter(calendarAdapter);
    }

    // 监听：成功获取响应(2)
    @Override
    public void onRequestSuccess() {
        // 从服务器端获取日报信息
        String response = getResponse();
        ResponseParser parseUtil = new ResponseParser();
        HashMap serverStatus = parseUtil.parseStatus(response);
        // On a failed status the calendar is still drawn, using whatever tasks the last success
        // left.
        if (!serverStatus.get("ret").toString().equals("1")) {  // 服务端响应失败
            Toast.makeText(getApplicationContext(), serverStatus.get("des").toString(), Toast.LENGTH_LONG).show();
            // 服务端响应失败，不加载相关日报
            if (tasks == null) {
                tasks = new ArrayList();
            }
            buildCalendar(TaskManage.currentYear, TaskManage.currentMonth);      // 加载日历
        } else {                           // 服务端响应成功
            // 解析返回的日报列表信息
            tasks = parseUtil.parseTasks(response);
            buildCalendar(TaskManage.currentYear, TaskManage.currentMonth);     // 加载日历
        }
        dismissLoading();
    }
    // 监听：请求被取消
    @Override
    public void onRequestCancel() {
        if (tasks == null) {
            tasks = new ArrayList();
        }
        buildCalendar(TaskManage.currentYear, TaskManage.currentMonth);
    }

    // 监听：发生错误
    @Override
    public void onRequestError() {
        if (tasks == null) {
            tasks = new ArrayList();
        }
        buildCalendar(TaskManage.currentYear, TaskManage.currentMonth);
    }

    // 初始化适配器部件，获取数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.signin_taskmanage);
        addTaskButton = (Button)findViewById(R.id.button_taskmanage_add);
        calendarHelper = new WeekdayCalculator();
        titleView = (TextView)findViewById(R.id.title);
        calendarGrid = (GridView)findViewById(R.id.gridView);
        increaseMonthButton = (Button)findViewById(R.id.add);
        decreaseMonthButton = (Button)findViewById(R.id.reduce);
        // 获取当前日期
        TaskManage.currentYear = Integer.parseInt(String.valueOf(currentTimestamp().toCharArray(), 0, 4));
        // The first four characters are read as the year and the next two as the month, so
        // currentTimestamp must begin with digits in that layout.
        TaskManage.currentMonth = Integer.parseInt(String.valueOf(currentTimestamp().toCharArray(), 4, 2));
        titleView.setText(TaskManage.currentYear + "年" + currentMonth + "月");
        increaseMonthButton.setOnClickListener(new TaskManageNextMonthListener(this));
        decreaseMonthButton.setOnClickListener(new TaskManagePreviousMonthListener(this));
        calendarGrid.setOnItemClickListener(new TaskManageDayClickListener(this));
        addTaskButton.setOnClickListener(new TaskManageAddListener(this));
    }

    @Override
    protected void onResume() {
        // The month's tasks are requested on first start and every time the screen returns to the
        // foreground.
        requestMonthTasks(); //获取某月任务信息
        super.onResume();
    }


}
