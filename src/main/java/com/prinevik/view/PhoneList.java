/*
 * Lists the contacts of one customer, fetched from the server. onCreate binds the views and
 * listeners and loads the operator's login info from the local config file. onResume runs after
 * that and on each return to the screen; when extras are present, it points the shared
 * AppConfig.urlIndex at service 43 and starts a request with login, company, operator and customer
 * ids. onRequestSuccess then fills the list with contact names or shows the server's error text in
 * a toast, and closes the loading indicator in both cases.
 */
package com.prinevik.view;

import android.os.Bundle;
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

/**
 * 功能：客户联系人列表
 */
public class PhoneList extends NetworkAvailable {

    private Button backButton; // 返回按钮 backButton
    private ListView listView; // 联系人 listView
    private Button addButton; // 添加按钮 addButton
    private SimpleAdapter adapter; // 联系人 adapter
    private ArrayList list; // 联系人 list
    Bundle extras; // 回传参数 extras
    private AppDataManager store; // 标准工具引用 store
    private OperatorConfig userInfo; // 操作员引用 userInfo

    /**
     * 功能：网络请求返回后的回调，处理返回信息
     */

    @Override
    public void onRequestSuccess() {

        String xml = getResponse();

        ResponseParser parser = new ResponseParser();

        // parseStatus gives the "ret" and "des" values that decide between the list and the error
        // toast.
        HashMap val = parser.parseStatus(xml);

        // Only a "ret" of exactly "1" counts as success; any other value goes to the error toast.
        if (val.get("ret").toString().equals("1")) {

            // 解析服务端返回的客户联系人信息，得到键值对 List

            list = parser.parseCustomerPhones(xml);

            // With no contacts, no adapter is set, so the list keeps its previous adapter, and on
            // the first load it stays blank.
            if (list.size() == 0) {
                // Do nothing.
            } else {
                // Each row maps the "phonename" key of a contact map to the one text view of the
                // tasklist_item layout.
                adapter = new SimpleAdapter(this, list, R.layout.tasklist_item,
                        new String[] {
                                "phonename" },
                        new int[] {
                                R.id.textview_tasklist_01 });
                listView.setAdapter(adapter);
            }
        } else {

            // 提示服务器返回的错误

            String code = val.get("des").toString();
            Toast.makeText(getApplicationContext(), code, Toast.LENGTH_LONG)
                    .show();
        }
        // This runs on both success and failure, so the loading indicator never stays open after a
        // response.
        dismissLoading();
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.signin_phonelist);

        /**
         * 功能说明： （1）使用控件变量名来管理控件对象
         */

        listView = (ListView) findViewById(R.id.listview_phone);
        backButton = (Button) findViewById(R.id.button_phone_back);
        addButton = (Button) findViewById(R.id.button_phone_add);

        store = new AppDataManager(this);
        String info = store.readFile(AppConfig.localConfigFile);
        // userInfo must be set here before onResume uses it to build the request.
        userInfo = store.parseLoginInfo(info);

        // Kept for onResume; when it is null, no request is made and the list stays empty.
        extras = this.getIntent().getExtras();

        /**
         * 功能说明： （2）注册控件监听
         */

        backButton.setOnClickListener(new PhoneListCloseListener(this)); // 返回按钮
        listView.setOnItemClickListener(new PhoneListItemClickListener(this)); // 项目列表
        addButton.setOnClickListener(new PhoneListAddListener(this)); // 添加按钮
    }

    @Override
    protected void onResume() {

        // 验证接口参数

        if (extras != null) {
            // urlIndex is set before startRequest so the shared request code knows which service
            // to call.
            AppConfig.urlIndex = 43; // 选择请求的服务地址

            // custId comes from the extras; a missing key would send the literal "custId=null".
            startRequest("loginId=" + userInfo.getLid() + "&companyId="
                    + AppConfig.companyId + "&operId=" + userInfo.getOperId()
                    + "&custId=" + extras.getString("custId")); // 开始同步
        }
        super.onResume();
    }
}
