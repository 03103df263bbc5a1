/*
 * Dialog button handler for the main tab screen that changes nothing on click; it only holds the
 * MainTab reference.
 */
package com.prinevik.view;

import android.content.DialogInterface;

class MainTabCancelListener implements DialogInterface.OnClickListener {
    final MainTab mainTab;
    MainTabCancelListener(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    public void onClick(DialogInterface dialog, int which) {

    }
}
