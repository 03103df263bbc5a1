/*
 * Closes the PicUploadingInfo screen when its close control is clicked, by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class PicUploadingCloseListener implements android.view.View.OnClickListener {

    PicUploadingCloseListener(PicUploadingInfo picUploadingInfo) {
        this.picUploadingInfo = picUploadingInfo;
    }

    public void onClick(View arg0) {
        this.picUploadingInfo.finish();
    }

    final PicUploadingInfo picUploadingInfo;
}
