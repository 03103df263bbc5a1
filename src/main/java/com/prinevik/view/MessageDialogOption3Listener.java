/*
 * Submits sign choice "3" through MessageDialog.submitSign when its option view is tapped.
 */
package com.prinevik.view;

import android.view.View;

class MessageDialogOption3Listener implements View.OnClickListener {
    final MessageDialog messageDialog;

    MessageDialogOption3Listener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        messageDialog.submitSign("3");
    }
}
