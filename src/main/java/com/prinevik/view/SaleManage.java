/*
 * Sales entry form. The store, group and product fields open choice dialogs through
 * showOptionDialog, and the stats and confirm buttons are handed to listener objects. onCreate
 * refreshes the locally cached product-group and product lists when their versions are outdated.
 * It chains the requests, so only one runs at a time: mode 8 fetches groups, and its callback
 * checks products and may start mode 9. The mode field is shared between the places that start
 * requests and onRequestSuccess, and AppConfig.urlIndex gets the same number before each
 * startRequest.
 */
package com.prinevik.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.LocalFileStore;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SaleManage extends NetworkAvailable {

    EditText storeEdit, groupEdit, productEdit, titleEdit, contentsEdit, salesCountEdit;
    private LocalFileStore settingStore;
    private Button confirmButton, statsButton, backButton;
    int mode;
    /**
     * The login query string, built once in onCreate and reused for both the group request and the
     * product request.
     */
    private String params;
    /**
     * Version map from the system config file; the mode-8 callback reads its "vProduct" entry
     * again, so it must be set before the first request.
     */
    private HashMap info;
    ResponseParser parser;
    AppDataManager helper;
    OperatorConfig userInfo;
    ArrayList items;
    /**
     * These stay empty until a selection has been made.
     */
    String storeId = "", groupId = "", productId = "";
    private int defaultMode = 1;
    /**
     * -1 means no option is pre-checked in the dialog.
     */
    int selectedIndex = -1;

    /**
     * index selects the key used as the label: 1 storeName, 2 groupName, 3 productName; any other
     * index leaves every label null.
     */
    final void showOptionDialog(ArrayList list, int index) {
        String[] values = new String[list.size()];

        //门店信息显示处理

        if (index == 1) {
            for (int i = 0; i < list.size(); i++) {

                values[i] = (String) ((Map) list.get(i)).get("storeName");

            }
        } else if (index == 2) {

            // 产品分组信息显示处理

            for (int i = 0; i < list.size(); i++) {
                values[i] = (String) ((Map) list.get(i)).get("groupName");
            }
        } else if (index == 3) {
            for (int i = 0; i < list.size(); i++) {
                values[i] = (String) ((Map) list.get(i)).get("productName");
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The index, labels and list go to the listener so it can map the choice back to the right
        // record and field.
        builder.setSingleChoiceItems(values, selectedIndex, new SelectionDialogListener(this, index,
                values, list));
        builder.create().show();
    }

    // 请求返回后的回调

    @Override
    public void onRequestSuccess() {

        if (parser == null) {
            parser = new ResponseParser();
        }

        // 获取服务端返回

        String xml = getResponse();

        // Group reply: the cache is written only on a "ret" of "1", but the product check below
        // runs even after a failure.
        if (mode == 8) {
            HashMap ret = parser.parseStatus(xml);
            if (ret.get("ret").toString().equals("1")) {
                settingStore.writeFile(AppConfig.productGroupListKey, xml);
            }
            dismissLoading();

            // If the product version is also outdated, the same params are reused for request 9,
            // so the product request starts only after the group reply has been handled.
            boolean changed = settingStore.isOutdated(info.get("vProduct").toString(),
                    AppConfig.productListKey);

            if (changed) {
                mode = 9;
                AppConfig.urlIndex = 9;
                startRequest(params);
            }

        } else if (mode == 9) {
            HashMap ret = parser.parseStatus(xml);
            if (ret.get("ret").toString().equals("1")) {
                settingStore.writeFile(AppConfig.productListKey, xml);
            }
            dismissLoading();
        } else if (mode == 11) {
            // parseResultWithId is used here, and its "des" text is shown whatever the result
            // status is.
            HashMap values = parser.parseResultWithId(xml);
            Toast.makeText(getApplicationContext(), values.get("des").toString(),
                    Toast.LENGTH_LONG).show();
            dismissLoading();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.signin_salemanage);

        storeEdit = (EditText) findViewById(R.id.edittext_dataupdate_01); // 门店
        groupEdit = (EditText) findViewById(R.id.edittext_dataupdate_02); // 产品分组
        productEdit = (EditText) findViewById(R.id.edittext_dataupdate_03); // 产品
        titleEdit = (EditText) findViewById(R.id.edittext_dataupdate_04);
        contentsEdit = (EditText) findViewById(R.id.edittext_dataupdate_05);
        salesCountEdit = (EditText) findViewById(R.id.edittext_dataupdate_06); // 销量说明

        confirmButton = (Button) findViewById(R.id.button_dataupdate_06);
        statsButton = (Button) findViewById(R.id.button_dataupdate_07);

        backButton = (Button) findViewById(R.id.button_salemanage_back);

        /**
         * 功能说明： （1）初始化
         */

        helper = new AppDataManager(this);
        String loginInfo = helper.readFile(AppConfig.localConfigFile);
        userInfo = helper.parseLoginInfo(loginInfo);

        parser = new ResponseParser();

        /**
         * 功能说明： （2）注册输入控件监听
         */

        storeEdit.setOnClickListener(new StoreSelectListener(this));
        groupEdit.setOnClickListener(new GroupSelectListener(this));

        backButton.setOnClickListener(new SaleManageCloseListener(this));

        productEdit.setOnClickListener(new ProductSelectListener(this));

        statsButton.setOnClickListener(new OpenProductSalesListener(this));

        confirmButton.setOnClickListener(new SubmitSalesListener(this));

        /**
         * 功能说明： （3）初始化数据
         */

        if (settingStore == null) {
            settingStore = new LocalFileStore(this);
        }

        String systemConfig = helper.readFile(AppConfig.systemConfigFile);

        info = helper.parseVersionInfo(systemConfig);

        // For example, this gives "loginId=<lid>&companyId=<id>&operId=<operId>", which both
        // refresh requests send.
        params = "loginId=" + userInfo.getLid() + "&companyId=" + AppConfig.companyId + "&operId="
                + userInfo.getOperId();

        // 检查产品组列表是否需要更新

        boolean changed = settingStore.isOutdated(info.get("vProductGroup").toString(),
                AppConfig.productGroupListKey);

        // When the groups are outdated, only request 8 starts here, and the product check is left
        // to its callback to avoid two requests at once.
        if (changed) {
            mode = 8;
            AppConfig.urlIndex = 8;
            startRequest(params);
        } else {

            // 如产品组不需要更新，则检查产品列表是否需要更新

            changed = settingStore.isOutdated(info.get("vProduct").toString(),
                    AppConfig.productListKey);
            if (changed) {
                mode = 9;
                AppConfig.urlIndex = 9;
                startRequest(params);
            }
        }
    }
}
