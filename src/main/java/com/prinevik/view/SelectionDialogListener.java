/*
 * Applies a choice from SaleManage's option dialog to one of three fields, chosen by picker id: 1
 * is store, 2 is group, 3 is product. The tapped index selects both the label in items and the id
 * map in dataList, so the two must be in the same order.
 */
package com.prinevik.view;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Map;

class SelectionDialogListener implements DialogInterface.OnClickListener {
	
	private final int position;
	private final String[] items;
	private final ArrayList dataList;
	
	final SaleManage saleManage;

	SelectionDialogListener(SaleManage saleManage, int position, String[] items, ArrayList dataList) {
		
		this.saleManage = saleManage;
		this.position = position;
		this.items = items;
		this.dataList = dataList;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		saleManage.selectedIndex = which;
		
		if (this.position == 1) {
			saleManage.storeEdit.setText(items[saleManage.selectedIndex]);
			saleManage.storeId = (String) ((Map) dataList.get(saleManage.selectedIndex)).get("storeId");
		} else if (this.position == 2) {
			// Picking a different group clears the product text, so a product from the old group
			// is not left shown. Re-picking the same group keeps it.
			if (!items[saleManage.selectedIndex].equals(saleManage.groupEdit.getText().toString())) {
				saleManage.productEdit.setText("");
			}
			
			saleManage.groupEdit.setText(items[saleManage.selectedIndex]);
			saleManage.groupId = (String) ((Map) dataList.get(saleManage.selectedIndex)).get("groupId");
		} else if (this.position == 3) {
			saleManage.productEdit.setText(items[saleManage.selectedIndex]);
			saleManage.productId = (String) ((Map) dataList.get(saleManage.selectedIndex)).get("productId");
		}

		// Any other picker id only records selectedIndex before the dialog closes.
		dialog.dismiss();
	}
}
