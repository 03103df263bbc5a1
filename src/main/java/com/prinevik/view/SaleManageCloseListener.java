package com.prinevik.view;

import android.view.View;

/**
 * Closes the sales screen by finishing its activity.
 */
class SaleManageCloseListener implements View.OnClickListener {

	final SaleManage saleManage;

	SaleManageCloseListener(SaleManage saleManage2) {
		this.saleManage = saleManage2;
	}

	@Override
	public void onClick(View v) {
		this.saleManage.finish();
	}
}
