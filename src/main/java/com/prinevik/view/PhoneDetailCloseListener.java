/*
 * Closes the PhoneDetail screen on click by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class PhoneDetailCloseListener implements View.OnClickListener {

    PhoneDetailCloseListener(PhoneDetail phoneDetail) {
        this.phoneDetail = phoneDetail;
    }

    public void onClick(View arg0) {
        this.phoneDetail.finish();
    }

    final PhoneDetail phoneDetail;
}
