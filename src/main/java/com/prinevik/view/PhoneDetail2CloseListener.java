/*
 * Closes the PhoneDetail2 screen when its close control is clicked, by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class PhoneDetail2CloseListener implements View.OnClickListener {

    PhoneDetail2CloseListener(PhoneDetail2 phoneDetail2) {
        this.phoneDetail2 = phoneDetail2;
    }

    public void onClick(View arg0) {
        this.phoneDetail2.finish();
    }

    final PhoneDetail2 phoneDetail2;
}
