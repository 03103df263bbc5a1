/*
 * Closes the ProductSales2 screen when its close control is clicked, by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class ProductSales2CloseListener implements
        android.view.View.OnClickListener {

    ProductSales2CloseListener(ProductSales2 productSales2) {
        this.productSales2 = productSales2;
    }

    public void onClick(View arg0) {
        this.productSales2.finish();
    }

    final ProductSales2 productSales2;
}
