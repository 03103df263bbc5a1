/*
 * Shows sales sums per product for a chosen store. showStoreChooser builds a single-choice dialog
 * from store maps, and the chosen store is handled by ProductSalesStoreListener. onRequestSuccess
 * turns the reply into productName/salesSum rows, or empties the list and shows the error text in
 * a toast. onCreate removes the title bar, binds the views, loads the login info and attaches the
 * listeners, but starts no request itself.
 */
package com.prinevik.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ProductSales extends NetworkAvailable {

    ResponseParser parser;
    private ArrayList salesList;
    private Button backButton;
    private Button storeButton;
    private ListView listView;
    private SimpleAdapter adapter;
    /**
     * Stays empty until a store has been chosen.
     */
    String selectedStore = "";
    AppDataManager helper;
    OperatorConfig userInfo;
    /**
     * -1 means no store is pre-checked in the chooser.
     */
    int selectedIndex = -1;
    ArrayList cachedList;
    TextView messageView;

    // 选择门店

    void showStoreChooser(ArrayList storeList) {
        // The names are copied in list order, so dialog index i matches storeList.get(i); for
        // example, 3 stores give 3 labels.
        String[] strings = new String[storeList.size()];
        for (int i = 0; i < storeList.size(); i++) {
            strings[i] = (String) ((Map) storeList.get(i)).get("storeName");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ProductSales.this);
        // Both the labels and the original maps go to the listener, so it can map the clicked
        // index back to the store record.
        builder.setSingleChoiceItems(strings, selectedIndex, new ProductSalesStoreListener(this,
                strings, storeList));
        builder.create().show();
    }

    @Override
    public void onRequestSuccess() {

        String xml = getResponse();
        // This local parser hides the field of the same name.
        ResponseParser parser = new ResponseParser();
        HashMap val = parser.parseStatus(xml);

        if (val.get("ret").toString().equals("1")) {

            salesList = parser.parseSalesSums(xml);

            // An empty success clears the previous store's rows.
            adapter = new SimpleAdapter(this, salesList, R.layout.salelist_item, new String[] {
                    "productName", "salesSum" }, new int[] { R.id.textview_salelist_01,
                    R.id.textview_salelist_02 });
            listView.setAdapter(adapter);
        } else {
            // On failure the adapter is also replaced with an empty list, so the rows of the
            // previous store do not stay visible next to the error.
            salesList = new ArrayList();
            adapter = new SimpleAdapter(this, salesList, R.layout.salelist_item, new String[] {
                    "productName", "salesSum" }, new int[] { R.id.textview_salelist_01,
                    R.id.textview_salelist_02 });
            listView.setAdapter(adapter);
            String code = val.get("des").toString();
            Toast.makeText(getApplicationContext(), code, Toast.LENGTH_LONG).show();
        }
        // Called on both paths, so the loading indicator is closed after each reply.
        dismissLoading();
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        // 设置无标题窗口

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.signin_productsales);
        listView = (ListView) findViewById(R.id.listview_productsales);
        messageView = (TextView) findViewById(R.id.textview_productsales_message);
        backButton = (Button) findViewById(R.id.button_productsales_back);
        storeButton = (Button) findViewById(R.id.button_productsales_store);

        helper = new AppDataManager(this);
        String info = helper.readFile(AppConfig.localConfigFile);
        userInfo = helper.parseLoginInfo(info);

        parser = new ResponseParser();
        backButton.setOnClickListener(new ProductSalesCloseListener(this));
        listView.setOnItemClickListener(new ProductSalesItemClickListener(this));
        storeButton.setOnClickListener(new ProductSalesRefreshListener(this));
    }
}
