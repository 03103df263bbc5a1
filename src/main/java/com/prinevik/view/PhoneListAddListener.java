/*
 * Opens PhoneAdd from PhoneList to add a contact, passing PhoneList's custId so that
 * PhoneAddSubmitListener takes its add branch. Unlike the edit listeners, this one leaves
 * PhoneList open beneath PhoneAdd.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PhoneListAddListener implements View.OnClickListener {

    PhoneListAddListener(PhoneList phoneList) {
        this.phoneList = phoneList;
    }

    public void onClick(View arg0) {
        // Without extras there is no customer to add a contact to.
        if (this.phoneList.extras == null)
            return;
        Intent intent = new Intent(this.phoneList, PhoneAdd.class);
        Bundle bundle = new Bundle();
        bundle.putString("custId", this.phoneList.extras.getString("custId"));
        intent.putExtras(bundle);
        this.phoneList.startActivity(intent);
    }

    final PhoneList phoneList;
}
