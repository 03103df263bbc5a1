/*
 * Builds the add-store request from the MyStoreAdd form and the current user. It sets
 * AppConfig.urlIndex, then joins the login ID, company, operator, store fields, coordinates and a
 * fixed imageGuid=0 into one query-style string. MyStoreAdd.startRequest then sends that string.
 */
package com.prinevik.view;

import android.net.Uri;
import android.view.View;

import com.prinevik.config.AppConfig;

class MyStoreAddSubmitListener implements View.OnClickListener {
    final MyStoreAdd myStoreAdd;

    MyStoreAddSubmitListener(MyStoreAdd myStoreAdd) {
        this.myStoreAdd = myStoreAdd;
    }

    @Override
    public void onClick(View v) {

        // Set before startRequest runs, in the same way LoginClickListener sets its own index.
        AppConfig.urlIndex = 18;

        // Typed fields are URL-encoded, so an ampersand or equals sign stays inside its field.
        String paramStr = "loginId=" + myStoreAdd.currentUser.getLid()
                + "&companyId=" + AppConfig.companyId + "&operId="
                + Uri.encode(myStoreAdd.currentUser.getOperId())
                + "&storeName="
                + Uri.encode(myStoreAdd.nameEdit.getText().toString())
                + "&address="
                + Uri.encode(myStoreAdd.addressEdit.getText().toString()) + "&lng="
                + myStoreAdd.longitude + "&lat=" + myStoreAdd.latitude
                + "&tel="
                + Uri.encode(myStoreAdd.phoneEdit.getText().toString())
                + "&headName="
                + Uri.encode(myStoreAdd.headEdit.getText().toString())
                + "&msg="
                + Uri.encode(myStoreAdd.remarkEdit.getText().toString()) + "&imageGuid=0";

        // The text goes out exactly as built. For example, a store name "A&B" is sent as
        // storeName=A%26B.
        myStoreAdd.startRequest(paramStr);
    }
}
