/*
 * Opens PhoneAdd from PhoneListNew to add a contact, using the current user's operId as the custId
 * so that PhoneAddSubmitListener takes its add branch.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PhoneListNewAddListener implements View.OnClickListener {

    PhoneListNewAddListener(PhoneListNew phoneListNew) {
        this.phoneListNew = phoneListNew;
    }

    public void onClick(View arg0) {
        // state is set to 1 before leaving, the same value PhoneListNewDetailClickListener sets
        // when the add button is visible.
        this.phoneListNew.state = 1;
        Intent intent = new Intent(this.phoneListNew, PhoneAdd.class);
        Bundle bundle = new Bundle();
        bundle.putString("custId", this.phoneListNew.userInfo.getOperId());
        intent.putExtras(bundle);
        this.phoneListNew.startActivity(intent);
    }

    final PhoneListNew phoneListNew;
}
