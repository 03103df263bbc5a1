/*
 * Shows sales counts by time for one store, product and month given in the extras. It reuses the
 * productsales layout with the store button and the linearlayout hidden. onCreate starts the
 * service-16 request at once, so the data is fetched once per creation, not on each resume.
 * onRequestSuccess shows createTime/salesCount rows or the error text in a toast.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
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

public class ProductSales2 extends NetworkAvailable {

    private ArrayList salesList;
    private Button backButton;
    private Button storeButton;
    private ListView listView;
    private SimpleAdapter adapter;
    private AppDataManager helper;
    private OperatorConfig userInfo;
    private Bundle extras;
    private LinearLayout layout;

    @Override
    public void onRequestSuccess() {

        String xml = getResponse();
        ResponseParser parser = new ResponseParser();
        HashMap val = parser.parseStatus(xml);

        if (val.get("ret").toString().equals("1")) {

            // Each parsed row is a map keyed "createTime" and "salesCount", matching the adapter
            // below.
            salesList = parser.parseSalesCounts(xml);

            // With no rows no adapter is set, so the list stays blank and no message is shown.
            if (salesList.size() == 0) {
                // Do nothing
            } else {
                adapter = new SimpleAdapter(this, salesList, R.layout.salelist_item, new String[] {
                        "createTime", "salesCount" }, new int[] { R.id.textview_salelist_01,
                        R.id.textview_salelist_02 });
                listView.setAdapter(adapter);
            }
        } else {
            String code = val.get("des").toString();
            Toast.makeText(getApplicationContext(), code, Toast.LENGTH_LONG).show();
        }
        // Runs on both success and failure.
        dismissLoading();
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // This must come before setContentView, because Android rejects window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.signin_productsales);
        listView = (ListView) findViewById(R.id.listview_productsales);
        backButton = (Button) findViewById(R.id.button_productsales_back);
        storeButton = (Button) findViewById(R.id.button_productsales_store);
        layout=(LinearLayout)findViewById(R.id.linearlayout);
        // The store is fixed by the extras, so the store button and the linearlayout are hidden.
        storeButton.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);

        helper = new AppDataManager(this);
        String info = helper.readFile(AppConfig.localConfigFile);
        userInfo = helper.parseLoginInfo(info);

        extras = this.getIntent().getExtras();

        if (extras != null) {
            // urlIndex selects the service for the shared request code; it is set before
            // startRequest.
            AppConfig.urlIndex = 16; // 选择请求的服务地址
            // The "time" extra is sent as yearMonth; any missing extra is sent as the text "null".
            startRequest("loginId=" + userInfo.getLid() + "&companyId=" + AppConfig.companyId
                    + "&operId=" + userInfo.getOperId() + "&storeId=" + extras.getString("storeId") + "&productId="
                            + extras.getString("productId") + "&yearMonth=" + extras.getString("time"));
        }

        // 注册控件监听

        backButton.setOnClickListener(new ProductSales2CloseListener(this));
    }
}
