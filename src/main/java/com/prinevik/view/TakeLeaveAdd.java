/*
 * Screen for filing a leave request. onCreate binds the form fields, reads the operator's login
 * info from the local config file and attaches listener objects that are each given this activity.
 * The date fields open a DatePickerDialog, and the leave-type field leads to loadLeaveTypes, which
 * sends request 31; its response fills leaveTypeNames and opens the single-choice dialog.
 * requestType is the state shared between sending and receiving: onRequestSuccess reads a code-31
 * response as the type list and a code-32 response as a submission result, so the code must be set
 * before each startRequest.
 */
package com.prinevik.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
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

// 请假添加页面控制器类
public class TakeLeaveAdd extends NetworkAvailable {
    /**
     * Package-private rather than private, so other classes in com.prinevik.view can read and
     * write these form fields.
     */
    EditText startDateEdit;
    EditText endDateEdit;
    EditText leaveTypeEdit;
    EditText reasonEdit;
    /**
     * Leave-type records from the last successful code-31 response; each element is a Map whose
     * "leaveTypeName" entry supplies the name at the same index in leaveTypeNames.
     */
    public ArrayList leaveTypes;
    /**
     * Stays null until the first type load succeeds, so the type dialog is only opened from
     * onRequestSuccess after this array is filled.
     */
    String[] leaveTypeNames;
    /**
     * Created once in onCreate, so every picker opens on the date the screen was created, not the
     * date the picker is shown.
     */
    private Calendar calendar;
    OperatorConfig userInfo;
    private AppDataManager localStore;
    String selectedType = "";
    private Button backButton;
    private Button submitButton;
    /**
     * Set to 31 by loadLeaveTypes; onRequestSuccess ignores a response whose code is neither 31
     * nor 32.
     */
    int requestType;
    /**
     * -1 makes setSingleChoiceItems open with no row checked.
     */
    int selectedIndex = -1;
    // 显示日期选择对话框
    void showDatePicker(int pickerType) {
        // pickerType is handed unchanged to the listener. Calendar.MONTH is zero-based, which is
        // also what DatePickerDialog expects, so no adjustment is needed.
        new DatePickerDialog(this,new TakeLeaveAddDateSetListener(this, pickerType),calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    // 加载请假类型列表
    final void loadLeaveTypes(){
        // requestType decides which branch onRequestSuccess takes. urlIndex is set to the same
        // code before startRequest so the shared request code sees this request as a leave-type
        // load.
        requestType = 31;
        AppConfig.urlIndex = 31;
        // Values are joined into a form-style query string exactly as they are, with no encoding.
        startRequest("loginId="+ userInfo.getLid()+"&companyId="+ AppConfig.companyId+"&operId="+ userInfo.getOperId());
    }


    /**
     * Passing selectedIndex as the checked item re-marks the previous choice when the dialog is
     * opened again; the chosen row is handled in TakeLeaveAddTypeSelectListener.
     */
    final void showLeaveTypeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(leaveTypeNames, selectedIndex, new TakeLeaveAddTypeSelectListener(this));
        builder.create().show();
    }

    // 监听：成功获取响应(31,32)
    @Override
    public void onRequestSuccess() {
        String response = getResponse();
        ResponseParser parseUtil = new ResponseParser();
        HashMap responseResult;
        // Called before branching, so the loading indicator goes away on every outcome, including
        // the early return for an unparseable result.
        dismissLoading();
        if(requestType==32){
            responseResult = parseUtil.parseResultWithId(response);
            if(responseResult==null){
                Toast.makeText(getApplicationContext(),"数据加载出错",Toast.LENGTH_LONG).show();
                return;
            }
            // finish() does not end this method, so the "des" toast below is shown whether or not
            // ret is "1". It uses the application context, so it stays visible after the screen
            // closes.
            if(responseResult.get("ret").toString().equals("1")){
               finish();
            }
            Toast.makeText(getApplicationContext(),responseResult.get("des").toString(),Toast.LENGTH_LONG).show();
        }else if(requestType==31){
            responseResult = parseUtil.parseStatus(response);
            if(responseResult.get("ret").toString().equals("1")){
                // 解析请假类型列表
                leaveTypes = parseUtil.parseLeaveTypes(response);
                  // The names array is sized to the record count and filled by index; for example,
                  // two records give a two-element array in server order.
                  leaveTypeNames = new String[leaveTypes.size()];
                  for(int i=0;i<leaveTypes.size();i++){
                      leaveTypeNames[i] = (String) ((Map) leaveTypes.get(i)).get("leaveTypeName");
                  }
                showLeaveTypeDialog();
            }else{
                Toast.makeText(getApplicationContext(),responseResult.get("des").toString(),Toast.LENGTH_LONG).show();
            }
        }
    }

    // 初始化控件，获取数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载控件
        setContentView(R.layout.signin_takeleaveadd);
        backButton = (Button)findViewById(R.id.button_takeleave_back);
        submitButton = (Button)findViewById(R.id.button_takeleave_05);
        startDateEdit = (EditText)findViewById(R.id.edittext_takeleave_01);
        endDateEdit = (EditText)findViewById(R.id.edittext_takeleave_02);
        leaveTypeEdit = (EditText)findViewById(R.id.edittext_takeleave_03);
        reasonEdit = (EditText)findViewById(R.id.edittext_takeleave_04);
        calendar = Calendar.getInstance();

        // 获取配置信息
        localStore = new AppDataManager(TakeLeaveAdd.this);
        // The login info has to be loaded here, before any listener can trigger loadLeaveTypes,
        // which reads userInfo.
        String fileContent = localStore.readFile(AppConfig.localConfigFile);
        userInfo = localStore.parseLoginInfo(fileContent);

        // 设置监听
        backButton.setOnClickListener(new TakeLeaveAddCloseListener(this));
        startDateEdit.setOnClickListener(new TakeLeaveAddStartPickListener(this));
        endDateEdit.setOnClickListener(new TakeLeaveAddEndPickListener(this));
        leaveTypeEdit.setOnClickListener(new TakeLeaveAddTypeClickListener(this));
        submitButton.setOnClickListener(new TakeLeaveAddSubmitListener(this));
    }

}
