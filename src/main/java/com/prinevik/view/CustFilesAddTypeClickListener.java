/*
 * Opens the customer type picker of CustFilesAdd, loading the type list from the server first when
 * custTypeList is still null. A click that starts the request returns at once, so the dialog only
 * appears on a later click once the list is set.
 */
package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

class CustFilesAddTypeClickListener implements View.OnClickListener {
    final CustFilesAdd custFilesAdd;
    CustFilesAddTypeClickListener(CustFilesAdd custFilesAdd) {

        this.custFilesAdd = custFilesAdd;
    }

    @Override
    public void onClick(View view) {
        if (custFilesAdd.custTypeList == null) {
            custFilesAdd.pendingRequest = 40;
            AppConfig.urlIndex = 40;
            String forRequest = "loginId="
                    + custFilesAdd.currentUser.getLid() + "&companyId="
                    + AppConfig.companyId + "&operId="
                    + custFilesAdd.currentUser.getOperId();
            custFilesAdd.startRequest(forRequest);
            return;
        }
        custFilesAdd.showCustTypeDialog();
    }
}
