/*
 * Lets the user pick a product only after a group is chosen, and lists only the cached products of
 * that group.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class ProductSelectListener implements View.OnClickListener {

	final SaleManage saleManage;

	ProductSelectListener(SaleManage saleManage) {
		this.saleManage = saleManage;
	}

	@Override
	public void onClick(View v) {

		// If the group field is blank, a toast is shown instead of reading the product cache.
		if (!this.saleManage.groupEdit.getText().toString().equals("")) {

			// groupId, the chosen group, limits the product list to that group.
			this.saleManage.items = this.saleManage.parser.parseProductsByGroup(this.saleManage.helper.readFile(AppConfig.productListKey),
					this.saleManage.groupId);

			// Picker id 3 fills the product field. A group with no products gets a toast instead
			// of an empty picker.
			if (this.saleManage.items.size() != 0) {
				this.saleManage.showOptionDialog(this.saleManage.items, 3);
			} else {
				this.saleManage.showToast("暂无该类产品");
			}

		} else {
			this.saleManage.showToast("请先选择产品类别");
		}
	}
}
