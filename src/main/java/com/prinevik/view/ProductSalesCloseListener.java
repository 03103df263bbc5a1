/*
 * Closes the ProductSales screen on click by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class ProductSalesCloseListener implements android.view.View.OnClickListener {

    ProductSalesCloseListener(ProductSales productSales) {
        this.productSales = productSales;
    }

    public void onClick(View arg0) {
        this.productSales.finish();
    }

    final ProductSales productSales;
}
