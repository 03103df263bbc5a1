/*
 * Dialog button listener for PicUploadingInfo; its onClick body is empty, so choosing that button
 * runs no code here.
 */
package com.prinevik.view;

import android.content.DialogInterface;

class PicUploadingCancelListener implements
        android.content.DialogInterface.OnClickListener {

    PicUploadingCancelListener(PicUploadingInfo picUploadingInfo) {
        this.picUploadingInfo = picUploadingInfo;
    }

    public void onClick(DialogInterface arg0, int arg1) {
    }

    final PicUploadingInfo picUploadingInfo;
}
