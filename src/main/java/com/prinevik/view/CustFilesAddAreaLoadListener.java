/*
 * Opens the area picker of CustFilesAdd, first loading the area list from the server when it has
 * not been fetched. A city must already be chosen; the city dialog listener clears areaList, so
 * picking a new city forces a fresh load here.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class CustFilesAddAreaLoadListener implements View.OnClickListener {
    final CustFilesAdd custFilesAdd;
    CustFilesAddAreaLoadListener(CustFilesAdd custFilesAdd) {

        this.custFilesAdd = custFilesAdd;
    }

    @Override
    public void onClick(View view) {
        if (!custFilesAdd.cityId.equals("")) {
            if (custFilesAdd.areaList == null) {
                // This click only starts the request and returns; the area dialog is not shown on
                // the same click.
                custFilesAdd.pendingRequest = 46;
                AppConfig.urlIndex = 46;
                String forRequest = "loginId=" + custFilesAdd.currentUser.getLid()
                        + "&companyId=" + AppConfig.companyId
                        + "&operId=" + custFilesAdd.currentUser.getOperId()
                        + "&cityId=" + custFilesAdd.cityId;
                custFilesAdd.startRequest(forRequest);
                return;
            }
            custFilesAdd.showAreaDialog();
            return;
        }
        // With an empty cityId, only a toast asking to choose a city first is shown.
        custFilesAdd.showToast("请先选择城市");
    }
}
