/*
 * Handles a choice in PicUploadingInfo's action dialog for one image path. The "查看" item opens
 * Queryimage with that path and a fixed title, and any other item only closes the dialog.
 */
package com.prinevik.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

class PicUploadingDialogListener implements android.content.DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        // which indexes items, so this must be the same array the dialog shows, in the same order.
        if (items[which].equals("查看")) {
            Intent intent = new Intent(picUploadingInfo, Queryimage.class);
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            bundle.putString("title", "图像上报");
            intent.putExtras(bundle);
            picUploadingInfo.startActivity(intent);
        }
        dialog.dismiss();
    }

    PicUploadingDialogListener(PicUploadingInfo picUploadingInfo, String as[], String s) {
        this.picUploadingInfo = picUploadingInfo;
        items = as;
        path = s;
    }

    final PicUploadingInfo picUploadingInfo;
    private final String items[];
    private final String path;
}
