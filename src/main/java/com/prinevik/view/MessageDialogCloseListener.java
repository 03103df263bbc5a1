/*
 * Closes the MessageDialog screen when its close control is tapped, by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class MessageDialogCloseListener implements View.OnClickListener {
    final MessageDialog messageDialog;

    MessageDialogCloseListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        messageDialog.finish();
    }
}
