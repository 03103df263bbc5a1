/*
 * Opens the city picker of CustFilesAdd, first loading the city list for the chosen province when
 * it has not been fetched. A province must already be chosen; the province dialog listener clears
 * cityList, so a new province forces a fresh load here.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class CustFilesAddCityLoadListener implements View.OnClickListener {
    final CustFilesAdd custFilesAdd;
    CustFilesAddCityLoadListener(CustFilesAdd custFilesAdd) {

        this.custFilesAdd = custFilesAdd;
    }

    @Override
    public void onClick(View view) {
        if (!custFilesAdd.provinceId.equals("")) {
            if (custFilesAdd.cityList == null) {
                // This click only starts the request and returns; the city dialog is not shown on
                // the same click.
                custFilesAdd.pendingRequest = 45;
                AppConfig.urlIndex = 45;
                String forRequest = "loginId="
                        + custFilesAdd.currentUser.getLid()
                        + "&companyId=" + AppConfig.companyId
                        + "&operId="
                        + custFilesAdd.currentUser.getOperId()
                        + "&provinceId=" + custFilesAdd.provinceId;
                custFilesAdd.startRequest(forRequest);
                return;
            }
            custFilesAdd.showCityDialog();
            return;
        }
        // With an empty provinceId, only a toast asking to choose a province first is shown.
        custFilesAdd.showToast("请先选择省份");
    }
}
