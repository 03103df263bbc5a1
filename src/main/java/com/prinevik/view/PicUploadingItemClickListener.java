/*
 * Passes the "path" entry of the clicked PicUploadingInfo row to showActionDialog.
 */
package com.prinevik.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class PicUploadingItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    PicUploadingItemClickListener(PicUploadingInfo picUploadingInfo) {
        this.picUploadingInfo = picUploadingInfo;
    }

    public void onItemClick(AdapterView adapterView, View view, int position,
            long rid) {
        // The row item must be a HashMap; only its path is read, and a row with no path passes
        // null to showActionDialog.
        HashMap hashMap = (HashMap) ((ListView) adapterView)
                .getItemAtPosition(position);
        this.picUploadingInfo.showActionDialog((String) hashMap.get("path"));
    }

    final PicUploadingInfo picUploadingInfo;
}
