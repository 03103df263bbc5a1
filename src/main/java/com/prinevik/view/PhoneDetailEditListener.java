/*
 * Opens PhoneAdd to edit the contact shown in PhoneDetail, copying its extras into a new bundle,
 * then finishes PhoneDetail. The bundle carries custPhoneId and no custId, which matches the
 * update branch of PhoneAddSubmitListener.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PhoneDetailEditListener implements View.OnClickListener {

    PhoneDetailEditListener(PhoneDetail phoneDetail) {
        this.phoneDetail = phoneDetail;
    }

    public void onClick(View arg0) {
        if (this.phoneDetail.extras == null) {
            return;
        }
        Intent intent = new Intent(this.phoneDetail, PhoneAdd.class);
        Bundle bundle = new Bundle();
        bundle.putString("phonename", this.phoneDetail.extras.getString(
                "phonename").toString());
        // PhoneListNewDetailClickListener puts custPhoneId, msg, QQ and email only when its add
        // button is visible. toString() requires these values, and every other value read here, to
        // be non-null.
        bundle.putString("custPhoneId", this.phoneDetail.extras.getString(
                "custPhoneId").toString());
        bundle.putString("mobile", this.phoneDetail.extras.getString("mobile")
                .toString());
        bundle.putString("phone", this.phoneDetail.extras.getString("phone")
                .toString());
        bundle.putString("address", this.phoneDetail.extras.getString("address")
                .toString());
        bundle.putString("msg", this.phoneDetail.extras.getString("msg")
                .toString());
        bundle.putString("QQ", this.phoneDetail.extras.getString("QQ")
                .toString());
        bundle.putString("duty", this.phoneDetail.extras.getString("duty")
                .toString());
        bundle.putString("email", this.phoneDetail.extras.getString("email")
                .toString());
        // The value is read under the lowercase key shortnum, as PhoneListNewDetailClickListener
        // stores it, and is written as shortNum for PhoneAdd.
        bundle.putString("shortNum",
                this.phoneDetail.extras.getString("shortnum").toString());
        intent.putExtras(bundle);
        this.phoneDetail.startActivity(intent);
        this.phoneDetail.finish();
    }

    final PhoneDetail phoneDetail;
}
