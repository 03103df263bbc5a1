/*
 * Submits sign choice "1" through MessageDialog.submitSign when its option view is tapped.
 */
package com.prinevik.view;

import android.view.View;

class MessageDialogOption1Listener implements View.OnClickListener {
    final MessageDialog messageDialog;

    MessageDialogOption1Listener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        messageDialog.submitSign("1");
    }
}
