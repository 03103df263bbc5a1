/*
 * Lists the operator's leave records and lets the user filter them by leave type, check status and
 * date range. onResume calls loadLeaves every time the screen comes to the foreground, including
 * the first start, and loadLeaves reads leaveTypeId, checkType and the two date fields at the
 * moment of sending. requestType separates the two kinds of request: 30 fills the list and 31
 * loads the leave-type names before opening the type dialog. A ret other than "1" shows the
 * server's "des" text for either code. The check-type dialog and the leave-type dialog each keep
 * their own checked row, selectedIndex and leaveTypeIndex.
 */
package com.prinevik.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

// 请假列表页面控制器类
public class TakeLeaveQue extends NetworkAvailable {
    private ListView leaveListView;
    private SimpleAdapter listAdapter;
    /**
     * Backing list for the current adapter; it is replaced on every code-30 response.
     */
    private ArrayList leaveItems;
    private Button backButton;
    private Button addButton;
    /**
     * Package-private, so other classes in this package can read and write the filter fields.
     */
    EditText leaveTypeEdit;
    EditText checkTypeEdit;
    EditText startDateEdit;
    EditText endDateEdit;
    private ImageButton searchButton;
    // 审核类型（审核中0,通过1，未通过2）
    String checkType = "";
    // 获取当前日期
    private Calendar calendar;
    // 用于存储用户配置信息
    private AppDataManager localStore;
    // 用于存储配置文件信息
    private OperatorConfig userInfo;
    /**
     * An empty value is sent as "leaveTypeId=" and so applies no type filter.
     */
    String leaveTypeId = "";
    /**
     * The row order follows the codes listed for checkType: row 0 is in review, row 1 is approved
     * and row 2 is not approved.
     */
    String[] checkTypeNames = {"审核中","审核通过","审核未通过"};
    /**
     * Checked row of the check-type dialog; the leave-type dialog keeps its own in leaveTypeIndex.
     */
    int selectedIndex = -1;
    /**
     * -1 opens the leave-type dialog with no row checked.
     */
    int leaveTypeIndex = -1;
    /**
     * Leave-type records from the last code-31 response; leaveTypeNames holds their
     * "leaveTypeName" values at the same indices.
     */
    public ArrayList leaveList;
    String[] leaveTypeNames;
    private int requestType;

    // 显示日期选择对话框
    void showDatePicker(int pickerType) {
        // The picker starts on the date captured in onCreate, and pickerType is passed unchanged
        // to the listener.
        new DatePickerDialog(this,new TakeLeaveQueDateSetListener(this,pickerType),calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    // 加载请假列表
    final void loadLeaves(){
        // Code 30 tells onRequestSuccess to treat the response as leave records. It is kept in
        // step with the global urlIndex.
        requestType = 30;
        AppConfig.urlIndex = 30;
        // Unset filters go out as empty values, for example "&checkType=&startDate=" when neither
        // a status nor a start date has been chosen.
        startRequest("loginId="+ userInfo.getLid()+"&companyId="+ AppConfig.companyId+"&operId="+ userInfo.getOperId()+
                "&leaveTypeId="+leaveTypeId+ "&checkType=" +checkType+"&startDate="+
                startDateEdit.getText().toString()+"&endDate="+endDateEdit.getText().toString());
    }

    // 加载请假类型列表
    final void requestLeaveTypes(){
        // Unlike code 30, this request sends only the identity parameters and no filters.
        requestType = 31;
        AppConfig.urlIndex = 31;
        startRequest("loginId="+ userInfo.getLid()+"&companyId="+ AppConfig.companyId+"&operId="+ userInfo.getOperId());
    }

    // 显示选择审核类型对话框
    final void showCheckTypeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(checkTypeNames, selectedIndex, new TakeLeaveQueCheckTypeSelectListener(this));
        builder.create().show();
    }

    // 显示选择请假类型对话框
    final void showLeaveTypeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // leaveTypeIndex keeps the leave-type choice separate from selectedIndex, so each dialog
        // re-checks its own last choice.
        builder.setSingleChoiceItems(leaveTypeNames, leaveTypeIndex, new TakeLeaveQueLeaveTypeSelectListener(this));
        builder.create().show();
    }

    // 监听：获取响应(30,31)
    @Override
    public void onRequestSuccess() {
        int tempIndex;
        String response = getResponse();
        ResponseParser parseUtil = new ResponseParser();
        // The status is parsed before looking at requestType, so a failure is handled in the same
        // way for both codes.
        HashMap responseResult = parseUtil.parseStatus(response);
        if(responseResult.get("ret").toString().equals("1")){
            dismissLoading();
            if(requestType == 30){
                // 从服务器端获取请假列表信息
                leaveItems = parseUtil.parseLeaveRecords(response);
                // 判断请假列表是否为空
                if(leaveItems.size()!=0){
                    listAdapter = new SimpleAdapter(this,leaveItems, R.layout.tasklist_item,new String[] {"contents"},new int[] {R.id.textview_tasklist_01});
                    leaveListView.setAdapter(listAdapter);
                }else{
                    leaveItems = new ArrayList();
                    listAdapter = new SimpleAdapter(this,leaveItems, R.layout.tasklist_item,new String[] {"contents"},new int[] {R.id.textview_tasklist_01});
                    leaveListView.setAdapter(listAdapter);
                }

            }else if(requestType == 31){
                // 解析请假类型列表
                leaveList = parseUtil.parseLeaveTypes(response);
                // Rebuilt on every code-31 response; for example, three records give three names
                // in server order, and the dialog opens straight away.
                leaveTypeNames = new String[leaveList.size()];
                for(tempIndex=0;tempIndex<leaveList.size();tempIndex++){
                    leaveTypeNames[tempIndex] = (String) ((Map) leaveList.get(tempIndex)).get("leaveTypeName");
                }

                showLeaveTypeDialog();
            }

        }else{
            Toast.makeText(getApplicationContext(),responseResult.get("des").toString(),Toast.LENGTH_LONG).show();
            // In the failure branch the indicator is dismissed after the toast; in the success
            // branch it is dismissed before parsing.
            dismissLoading();
        }
    }


    // 初始化适配器部件，获取数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_takeleaveque);
        // 加载控件
        leaveListView = (ListView)findViewById(R.id.listview_takeleaveque);
        backButton = (Button)findViewById(R.id.button_takeleaveque_back);
        addButton = (Button)findViewById(R.id.button_takeleaveque_add);
        // 加载用户数据
        localStore = new AppDataManager(TakeLeaveQue.this);
        String fileContent = localStore.readFile(AppConfig.localConfigFile);
        // userInfo and the filter fields are all set up here, before onResume runs loadLeaves,
        // which reads them.
        userInfo = localStore.parseLoginInfo(fileContent);
        leaveTypeEdit = (EditText)findViewById(R.id.edittext_takeleaveque_01);
        checkTypeEdit = (EditText)findViewById(R.id.edittext_takeleaveque_02);
        startDateEdit = (EditText)findViewById(R.id.edittext_takeleaveque_03);
        endDateEdit = (EditText)findViewById(R.id.edittext_takeleaveque_04);
        searchButton = (ImageButton)findViewById(R.id.button_takeleaveque_search);
        // 获取当前日期
        calendar = Calendar.getInstance();
        // 设置监听
        backButton.setOnClickListener(new TakeLeaveQueCloseListener(this));
        searchButton.setOnClickListener(new TakeLeaveQueRefreshListener(this));
        leaveTypeEdit.setOnClickListener(new TakeLeaveQueLeaveTypeClickListener(this));
        checkTypeEdit.setOnClickListener(new TakeLeaveQueCheckTypeClickListener(this));
        startDateEdit.setOnClickListener(new TakeLeaveQueStartPickListener(this));
        endDateEdit.setOnClickListener(new TakeLeaveQueEndPickListener(this));
        addButton.setOnClickListener(new TakeLeaveQueAddListener(TakeLeaveQue.this));
        leaveListView.setOnItemClickListener(new TakeLeaveQueItemClickListener(TakeLeaveQue.this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The list is requested before super.onResume, both on first start and each time the user
        // returns to this screen.
        loadLeaves();
        super.onResume();
    }
}
