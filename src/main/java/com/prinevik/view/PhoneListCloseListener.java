/*
 * Closes the PhoneList screen on click by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class PhoneListCloseListener implements View.OnClickListener {

    PhoneListCloseListener(PhoneList phoneList) {
        this.phoneList = phoneList;
    }

    public void onClick(View arg0) {
        this.phoneList.finish();
    }

    final PhoneList phoneList;
}
