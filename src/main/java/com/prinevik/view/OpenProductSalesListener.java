/*
 * Launches the ProductSales activity from SaleManage with an empty intent. SaleManage stays open
 * underneath because it is not finished.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class OpenProductSalesListener implements View.OnClickListener {

	final SaleManage saleManage;

	OpenProductSalesListener(SaleManage saleManage) {
		this.saleManage = saleManage;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(saleManage, ProductSales.class);
		saleManage.startActivity(intent);
	}
}
