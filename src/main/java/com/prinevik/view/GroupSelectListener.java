/*
 * Re-reads the cached product group list on each click and offers it in SaleManage's option
 * picker. An empty list opens nothing.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class GroupSelectListener implements View.OnClickListener {

	final SaleManage saleManage;

	GroupSelectListener(SaleManage saleManage) {
		this.saleManage = saleManage;
	}

	@Override
	public void onClick(View v) {
		// Overwrites SaleManage's shared items field, which the picker then displays.
		this.saleManage.items = this.saleManage.parser.parseGroups(this.saleManage.helper.readFile(AppConfig.productGroupListKey));

		if (this.saleManage.items.size() != 0) {
			// Picker id 2 makes SelectionDialogListener fill the group field and groupId.
			this.saleManage.showOptionDialog(this.saleManage.items, 2);
		}
	}
}
