/*
 * When the screen has extras and checkType is "1", sets both the screen's requestType and
 * AppConfig.urlIndex to 35. It then posts the record's businessId with the current GPS coordinates
 * through startRequest. Any other checkType gives a toast and sends nothing.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class BusinessDetailCheckListener implements View.OnClickListener {
	final BusinessDetail detail;
	BusinessDetailCheckListener(BusinessDetail context) {
		this.detail = context;
	}
	public void onClick(View view) {
		// With no extras the click does nothing at all.
		if (detail.extras != null) {

			final String checkType = detail.extras.getString("checkType");
			if (checkType.equals("1")) {
				detail.requestType = 35;
				AppConfig.urlIndex = 35;
				// lng and lat come from GPSService's static fields at the moment of the click, so
				// they carry whatever values GPSService last stored.
				final String postStr = "loginId=" + detail.userInfo.getLid() + "&companyId="
						+ AppConfig.companyId + "&operId=" + detail.userInfo.getOperId() + "&businessId="
						+ detail.extras.getString("businessId") + "&lng=" + GPSService.longitude
						+ "&lat=" + GPSService.latitude;
				detail.startRequest(postStr);
			} else
				detail.showToast("\u60a8\u7684\u51fa\u5dee\u7533\u8bf7\u672a\u901a\u8fc7\uff01");
		}
	}
}
