/*
 * Opens ProductSales2 for the clicked product row, passing the value of
 * ProductSales.currentYearMonth(), the row's productId and the store last chosen in the store
 * dialog.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class ProductSalesItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    ProductSalesItemClickListener(ProductSales productSales) {
        this.productSales = productSales;
    }

    public void onItemClick(AdapterView adapterView, View arg1, int arg2,
            long rid) {
        HashMap hashMap = (HashMap) ((ListView) adapterView)
                .getItemAtPosition(arg2);
        Intent intent = new Intent(this.productSales, ProductSales2.class);
        Bundle bundle = new Bundle();
        bundle.putString("time", this.productSales.currentYearMonth());
        bundle.putString("productId", hashMap.get("productId").toString());
        // ProductSalesStoreListener sets selectedStore, so until a store is picked this passes
        // whatever value ProductSales holds at the start.
        bundle.putString("storeId", this.productSales.selectedStore);
        intent.putExtras(bundle);
        this.productSales.startActivity(intent);
    }

    final ProductSales productSales;
}
