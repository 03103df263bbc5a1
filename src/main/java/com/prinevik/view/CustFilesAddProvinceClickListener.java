/*
 * Opens the province picker of CustFilesAdd, loading the province list from the server first when
 * provinceList is still null. Loading and showing happen on separate clicks: a click that starts
 * the request returns without showing the dialog.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class CustFilesAddProvinceClickListener implements View.OnClickListener {
    final CustFilesAdd custFilesAdd;
    CustFilesAddProvinceClickListener(CustFilesAdd custFilesAdd) {

        this.custFilesAdd = custFilesAdd;
    }

    @Override
    public void onClick(View view) {
        if (custFilesAdd.provinceList == null) {
            custFilesAdd.pendingRequest = 44;
            AppConfig.urlIndex = 44;
            String forRequest = "loginId="
                    + custFilesAdd.currentUser.getLid() + "&companyId="
                    + AppConfig.companyId + "&operId="
                    + custFilesAdd.currentUser.getOperId();
            custFilesAdd.startRequest(forRequest);
            return;
        }
        custFilesAdd.showProvinceDialog();
    }
}
