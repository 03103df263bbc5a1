/*
 * Does the same as BusinessDetailCheckListener but with code 36 for both requestType and
 * AppConfig.urlIndex. With the same checkType "1" test, it posts businessId and the GPSService
 * coordinates, and otherwise shows a toast.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class BusinessDetailConfirmListener implements View.OnClickListener {
	final BusinessDetail detail;
	BusinessDetailConfirmListener(BusinessDetail context) {
		this.detail = context;
	}
	public void onClick(View view) {
		// Without extras nothing happens, neither request nor toast.
		if (detail.extras != null) {

			final String checkType = detail.extras.getString("checkType");
			if (checkType.equals("1")) {
				detail.requestType = 36;
				AppConfig.urlIndex = 36;
				final String postStr = "loginId=" + detail.userInfo.getLid() + "&companyId="
						+ AppConfig.companyId + "&operId=" + detail.userInfo.getOperId() + "&businessId="
						+ detail.extras.getString("businessId") + "&lng=" + GPSService.longitude
						+ "&lat=" + GPSService.latitude;
				detail.startRequest(postStr);
			} else
				detail.showToast("\u60a8\u7684\u51fa\u5dee\u7533\u8bf7\u672a\u5ba1\u6838\u901a\u8fc7\uff01");
		}
	}
}
