/*
 * Reloads the store list from the file under AppConfig.storeListKey and keeps it in cachedList.
 * The store chooser opens only if the list is non-empty; an empty list leaves the screen
 * unchanged.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class ProductSalesRefreshListener implements
        android.view.View.OnClickListener {

    ProductSalesRefreshListener(ProductSales productSales) {
        this.productSales = productSales;
    }

    public void onClick(View arg0) {
        this.productSales.cachedList = this.productSales.parser.parseStores(this.productSales.helper
                .readFile(AppConfig.storeListKey));
        if (this.productSales.cachedList.size() != 0)
            this.productSales.showStoreChooser(this.productSales.cachedList);
    }

    final ProductSales productSales;
}
