/*
 * Handles a pick in ProductSales's store dialog: it records the chosen index, shows that store's
 * label and keeps its storeId. It then requests that store's data for currentYearMonth() and
 * closes the dialog.
 */
package com.prinevik.view;

import android.content.DialogInterface;

import com.prinevik.config.AppConfig;

import java.util.ArrayList;
import java.util.Map;

class ProductSalesStoreListener implements
        android.content.DialogInterface.OnClickListener {

    ProductSalesStoreListener(ProductSales productSales, String as[],
            ArrayList arraylist) {
        this.productSales = productSales;
        // items and stores must be in the same order, since one index reads the label from items
        // and the storeId from stores. For which = 2 the label is items[2] and the id comes from
        // stores.get(2).
        items = as;
        stores = arraylist;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.productSales.selectedIndex = which;
        this.productSales.messageView.setText(items[this.productSales.selectedIndex]);
        this.productSales.selectedStore = (String) ((Map) stores.get(this.productSales.selectedIndex))
                .get("storeId");
        // urlIndex 15 is set before the request is sent.
        AppConfig.urlIndex = 15;
        String request = "loginId=" + this.productSales.userInfo.getLid()
                + "&companyId=" + AppConfig.companyId + "&operId="
                + this.productSales.userInfo.getOperId() + "&storeId="
                + this.productSales.selectedStore + "&yearMonth="
                + this.productSales.currentYearMonth();
        this.productSales.startRequest(request);
        dialog.dismiss();
    }

    final ProductSales productSales;
    private final String items[];
    private final ArrayList stores;
}
