/*
 * Closes the PhoneAdd screen on click by finishing the activity, sending nothing.
 */
package com.prinevik.view;

import android.view.View;

class PhoneAddCancelListener implements View.OnClickListener {

    PhoneAddCancelListener(PhoneAdd phoneAdd) {
        this.phoneAdd = phoneAdd;
    }

    public void onClick(View arg0) {
        this.phoneAdd.finish();
    }

    final PhoneAdd phoneAdd;
}
