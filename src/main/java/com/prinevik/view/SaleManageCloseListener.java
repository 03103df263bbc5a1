/*
 * Finishes the SaleManage activity when the attached view is clicked.
 */
package com.prinevik.view;

import android.view.View;

class SaleManageCloseListener implements View.OnClickListener {

	final SaleManage saleManage;

	SaleManageCloseListener(SaleManage saleManage) {
		this.saleManage = saleManage;
	}

	@Override
	public void onClick(View v) {
		this.saleManage.finish();
	}
}
