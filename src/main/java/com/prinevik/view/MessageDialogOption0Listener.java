/*
 * Submits sign choice "0" through MessageDialog.submitSign when its option view is tapped.
 */
package com.prinevik.view;

import android.view.View;

class MessageDialogOption0Listener implements View.OnClickListener {
    final MessageDialog messageDialog;

    MessageDialogOption0Listener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        messageDialog.submitSign("0");
    }
}
