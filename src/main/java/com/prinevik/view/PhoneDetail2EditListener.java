/*
 * Opens PhoneAdd to edit the contact shown in PhoneDetail2, copying the contact fields from
 * PhoneDetail2's extras into a new bundle, then finishes PhoneDetail2. The bundle carries
 * custPhoneId and no custId, which matches the update branch of PhoneAddSubmitListener.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PhoneDetail2EditListener implements View.OnClickListener {

    PhoneDetail2EditListener(PhoneDetail2 phoneDetail2) {
        this.phoneDetail2 = phoneDetail2;
    }

    public void onClick(View arg0) {
        if (this.phoneDetail2.extras == null) {
            return;
        }
        Intent intent = new Intent(this.phoneDetail2, PhoneAdd.class);
        Bundle bundle = new Bundle();
        // These keys match those PhoneListItemClickListener puts when it opens PhoneDetail2,
        // except createOper and createTime, which are not passed on. Each value must be non-null,
        // because toString() is called on it.
        bundle.putString("phonename", this.phoneDetail2.extras.getString(
                "phonename").toString());
        bundle.putString("custPhoneId", this.phoneDetail2.extras.getString(
                "custPhoneId").toString());
        bundle.putString("mobile", this.phoneDetail2.extras.getString("mobile")
                .toString());
        bundle.putString("phone", this.phoneDetail2.extras.getString("phone")
                .toString());
        bundle.putString("address", this.phoneDetail2.extras.getString(
                "address").toString());
        bundle.putString("msg", this.phoneDetail2.extras.getString("msg")
                .toString());
        bundle.putString("QQ", this.phoneDetail2.extras.getString("QQ")
                .toString());
        bundle.putString("duty", this.phoneDetail2.extras.getString("duty")
                .toString());
        bundle.putString("email", this.phoneDetail2.extras.getString("email")
                .toString());
        bundle.putString("shortNum", this.phoneDetail2.extras.getString(
                "shortNum").toString());
        intent.putExtras(bundle);
        this.phoneDetail2.startActivity(intent);
        // Finishing here takes PhoneDetail2 off the back stack, so closing PhoneAdd returns to the
        // screen below it.
        this.phoneDetail2.finish();
    }

    final PhoneDetail2 phoneDetail2;
}
