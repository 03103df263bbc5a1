/*
 * Two-pane contact browser. customerListView shows customers read from a locally cached XML file,
 * and leftListView shows contacts fetched from the server. onCreate loads the login info, builds
 * the slide animations, shows the right panel and fills the customer list from the cache. onResume
 * first refreshes that cache through service 17 when the version info says it is outdated, and
 * when state is 1 it also asks service 43 for contacts. onRequestSuccess picks its branch from the
 * shared mode field, which must be set before each startRequest.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.prinevik.config.AppConfig;
import com.prinevik.config.LocalFileStore;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhoneListNew extends NetworkAvailable {

    /**
     * Created lazily in checkVerifyPhone, which always runs before a mode-17 response can arrive,
     * so that branch finds it set.
     */
    private LocalFileStore settingStore;
    ListView leftListView;
    private ListView customerListView;
    /**
     * Version map parsed from the system config file; its "vPhone" entry is compared with the
     * cached customer list.
     */
    private HashMap verifyInfo;
    PhoneGroupTabAdapter customerAdapter;
    /**
     * Set to true in onCreate, together with making the right layout visible.
     */
    boolean panelShown;
    LinearLayout rightLayout;
    ResponseParser parser; // 标准接口
    AppDataManager helper; // 标准工具引用
    OperatorConfig userInfo; // 操作员引用
    ArrayList phoneList; // 联系人列表
    ArrayList customers; // 客户列表
    Animation slideInAnimation;
    private Animation slideOutAnimation;
    /**
     * mode records which service the pending request targets (17 or 43), so the callback knows how
     * to parse the reply; a state of 1 makes onResume fetch contacts.
     */
    int mode, state = 0; // 服务调用模式
    Button addButton;

    // 检查是否需要更新电话通讯录

    private void checkVerifyPhone() {
        // Created on the first check only, then reused on later resumes.
        if (settingStore == null) {
            settingStore = new LocalFileStore(this);
        }
        // 从本机获取并解析版本信息
        String info = helper.readFile(AppConfig.systemConfigFile);
        verifyInfo = helper.parseVersionInfo(info);
        // A true result means the copy stored under phoneListKey is older than the server version,
        // which triggers request 17.
        boolean changed = settingStore.isOutdated(verifyInfo
                .get("vPhone").toString(), AppConfig.phoneListKey);
        if (changed) {
            // mode is set together with urlIndex so that onRequestSuccess takes the customer-list
            // branch for this reply.
            mode = 17;
            AppConfig.urlIndex = 17; // 选择请求的服务地址
            startRequest("loginId=" + userInfo.getLid() + "&companyId="
                    + AppConfig.companyId + "&operId=" + userInfo.getOperId());
        }
    }

    // 获取服务端返回数据的标准回调函数

    @Override
    public void onRequestSuccess() {
        if (parser == null) {
            parser = new ResponseParser();
        }

        String xml = getResponse(); // 获取服务端返回

        HashMap status = parser.parseStatus(xml); // 解析结果信息

        if (status.get("ret").toString().equals("1")) {

            if (mode == 17) {

                // 如有服务端返回新信息，则更新本机文件
                settingStore.writeFile(AppConfig.phoneListKey, xml);

                String tmpStr = helper.readFile(AppConfig.phoneListKey);

                customers = parser.parseDepartsWrapped(tmpStr);

                if (customers.size() == 0) {
                    // Do nothing
                } else {
                    // The header row shifts every customer down by one: 3 parsed customers become
                    // 4 rows, with the first customer at position 1.
                    Map headerRow = new HashMap();
                    headerRow.put("name", "客户");
                    customers.add(0, headerRow);
                    customerAdapter = new PhoneGroupTabAdapter(this, this,
                            customers);
                    customerListView.setAdapter(customerAdapter);
                }
            } else if (mode == 43) {
                // state is reset so the next onResume does not fetch contacts again unless it is
                // set to 1 again.
                state = 0;
                // 最新客户列表
                phoneList = parser.parseCustomerPhones(xml);

                // Each contact row shows only its "phonename" value in phonelist_item.
                SimpleAdapter adapter = new SimpleAdapter(this, phoneList,
                        R.layout.phonelist_item, new String[] {
                        "phonename"
                        }, new int[] {
                        R.id.textview_phonelist_01
                        });
                leftListView.setAdapter(adapter);
            }
        }
        // Runs for both modes and for a failed status; a failure shows no message here.
        dismissLoading();
    }

    @Override
    protected void onCreate(Bundle bundle) {

        /**
         * 功能显示： （1）初始化
         */
        super.onCreate(bundle);
        setContentView(R.layout.signin_phonelistnew);

        addButton = (Button) findViewById(R.id.button_phonelist_add);
        rightLayout = (LinearLayout) findViewById(R.id.layout_right);
        // 联系人列表
        leftListView = (ListView) findViewById(R.id.lv_set1);
        // 客户列表
        customerListView = (ListView) findViewById(R.id.lv_set2);

        helper = new AppDataManager(this); // 标准工具类引用
        String info = helper.readFile(AppConfig.localConfigFile); // 获取本地文件信息
        userInfo = helper.parseLoginInfo(info); // 解析本地登录信息

        // Slides in from one full width to the right (x from 1.0 to 0 of its own width) over 500
        // ms.
        slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);

        slideInAnimation.setDuration(500);

        // The reverse movement: from its place to one full width to the right, also over 500 ms.
        slideOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);

        slideOutAnimation.setDuration(500);

        // The right panel starts out shown.
        panelShown = true;
        rightLayout.setVisibility(View.VISIBLE);

        /**
         * 解析文件，显示客户列表
         */

        parser = new ResponseParser();
        // The cached file is parsed even before any refresh, so stale customers appear at once and
        // are replaced if request 17 succeeds.
        String tmpStr = helper.readFile(AppConfig.phoneListKey);
        customers = parser.parseDepartsWrapped(tmpStr);

        // With an empty cache no adapter is set, and the customer list stays blank until a refresh
        // fills it.
        if (customers.size() == 0) {
            // Do nothing
        } else {
            Map headerRow = new HashMap();
            headerRow.put("name", "客户");
            customers.add(0, headerRow);
            customerAdapter = new PhoneGroupTabAdapter(this, this, customers);
            customerListView.setAdapter(customerAdapter);
        }

        addButton.setOnClickListener(new PhoneListNewAddListener(this)); // 添加按钮

        customerListView
                .setOnItemClickListener(new PhoneListNewItemClickListener(this)); // 客户按钮

        leftListView
                .setOnItemClickListener(new PhoneListNewDetailClickListener(
                        this)); // 联系人按钮
    }

    @Override
    protected void onResume() {
        checkVerifyPhone();
        if (state == 1) {
            mode = 43; // 更新同步模式
            AppConfig.urlIndex = 43; // 选择请求的服务地址
            // custId is left empty in this request, unlike PhoneList, which sends a specific
            // customer.
            startRequest("loginId=" + userInfo.getLid() + "&companyId="
                    + AppConfig.companyId + "&operId=" + userInfo.getOperId()
                    + "&custId=");
        }
        super.onResume();
    }

}
