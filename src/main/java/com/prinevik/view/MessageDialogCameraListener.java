/*
 * Opens the device camera with request code 1, so the photo comes back to MessageDialog's
 * activity-result callback tagged with that code.
 */
package com.prinevik.view;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class MessageDialogCameraListener implements View.OnClickListener {
    final MessageDialog messageDialog;

    MessageDialogCameraListener(MessageDialog messageDialog) {
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        messageDialog.startActivityForResult(intent, 1);
    }
}
