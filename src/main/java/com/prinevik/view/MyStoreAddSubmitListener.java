package com.prinevik.view;

import android.view.View;

import com.prinevik.config.AppConfig;

/**
 * Builds the new-store request from the form and current location, then submits it.
 */
class MyStoreAddSubmitListener implements View.OnClickListener {
    final MyStoreAdd myStoreAdd;

    MyStoreAddSubmitListener(MyStoreAdd myStoreAdd) {
        this.myStoreAdd = myStoreAdd;
    }

    @Override
    public void onClick(View v) {

        // Code 18 marks the pending request as store creation for whoever reads the result.
        AppConfig.syncState = 18;

        // Fields are joined without URL encoding, so an ampersand in any field breaks the
        // parameters.
        String paramStr = "loginId=" + myStoreAdd.currentUser.getLid()
                + "&companyId=" + AppConfig.companyId + "&operId="
                + myStoreAdd.currentUser.getOperId()
                + "&storeName="
                + myStoreAdd.nameEdit.getText().toString()
                + "&address="
                + myStoreAdd.addressEdit.getText().toString() + "&lng="
                + myStoreAdd.longitude + "&lat=" + myStoreAdd.latitude
                + "&tel="
                + myStoreAdd.phoneEdit.getText().toString()
                + "&headName="
                + myStoreAdd.typeEdit.getText().toString()
                + "&msg="
                + myStoreAdd.remarkEdit.getText().toString() + "&imageGuid=0";

        myStoreAdd.startRequest(paramStr);
    }
}
