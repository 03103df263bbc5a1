/*
 * Submits sign choice "2" through MessageDialog.submitSign when its option view is tapped.
 */
package com.prinevik.view;

import android.view.View;

class MessageDialogOption2Listener implements View.OnClickListener {
    final MessageDialog messageDialog;

    MessageDialogOption2Listener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        messageDialog.submitSign("2");
    }
}
