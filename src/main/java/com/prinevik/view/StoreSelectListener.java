/*
 * Reloads the cached store list on every click and, if it has any stores, opens SaleManage's
 * option picker over them.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class StoreSelectListener implements View.OnClickListener {

	final SaleManage saleManage;

	StoreSelectListener(SaleManage saleManage) {
		this.saleManage = saleManage;
	}

	@Override
	public void onClick(View v) {
		// An empty store list leaves items empty and opens no dialog.
		this.saleManage.items = this.saleManage.parser.parseStores(this.saleManage.helper.readFile(AppConfig.storeListKey));

		if (this.saleManage.items.size() != 0) {
			// Picker id 1 makes SelectionDialogListener fill the store field and storeId.
			this.saleManage.showOptionDialog(this.saleManage.items, 1);
		}
	}
}
