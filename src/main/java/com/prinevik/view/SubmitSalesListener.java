/*
 * Validates SaleManage's sales form and sends it as one query string that includes the current GPS
 * position. Fields are checked in screen order, and only the first empty one is reported with a
 * toast.
 */
package com.prinevik.view;

import android.net.Uri;
import android.view.View;

import com.prinevik.config.AppConfig;

class SubmitSalesListener implements View.OnClickListener {

	final SaleManage saleManage;

	SubmitSalesListener(SaleManage saleManage) {
		this.saleManage = saleManage;
	}

	@Override
	public void onClick(View v) {
		if (this.saleManage.storeEdit.getText().toString().equals("")) {
			this.saleManage.showToast("请选择销售网点");
		} else if (this.saleManage.groupEdit.getText().toString().equals("")) {
			this.saleManage.showToast("请选择产品类型");
		} else if (this.saleManage.productEdit.getText().toString().equals("")) {
			this.saleManage.showToast("请选择产品");
		} else if (this.saleManage.salesCountEdit.getText().toString().equals("")) {
			this.saleManage.showToast("请输入销量");
		} else if (this.saleManage.titleEdit.getText().toString().equals("")) {
			this.saleManage.showToast("请输入标题");
		} else if (this.saleManage.contentsEdit.getText().toString().equals("")) {
			this.saleManage.showToast("请输入内容");
		} else {

			// Both mode and the shared AppConfig.urlIndex are set to 11 before the request starts.
			this.saleManage.mode = 11;
			AppConfig.urlIndex = 11;

			// The typed title and content are URL-encoded so "&", "=" or "+" in them stay text.
			String query = "loginId=" + this.saleManage.userInfo.getLid() + "&companyId=" + AppConfig.companyId + "&operId="
					+ this.saleManage.userInfo.getOperId() + "&storeId=" + this.saleManage.storeId + "&productId="
					+ this.saleManage.productId + "&title=" + Uri.encode(this.saleManage.titleEdit.getText().toString())
					+ "&contents=" + Uri.encode(this.saleManage.contentsEdit.getText().toString()) + "&salesCount="
					+ this.saleManage.salesCountEdit.getText().toString() + "&lng=" + GPSService.longitude + "&lat="
					+ GPSService.latitude;

			// storeId and productId come from the picker choices, not from the text fields, so
			// storeId "s1" adds "&storeId=s1". The coordinates are taken from GPSService at the
			// moment of the click.
			this.saleManage.startRequest(query);
		}
	}
}
