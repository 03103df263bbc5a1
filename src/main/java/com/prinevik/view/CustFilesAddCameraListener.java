/*
 * Opens the device camera through the standard image-capture intent action and asks for a result
 * with request code 1, which arrives in CustFilesAdd's activity result callback.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class CustFilesAddCameraListener implements View.OnClickListener {
    final CustFilesAdd custFilesAdd;
    CustFilesAddCameraListener(CustFilesAdd custFilesAdd) {

        this.custFilesAdd = custFilesAdd;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(
                "android.media.action.IMAGE_CAPTURE");
        custFilesAdd.startActivityForResult(intent, 1);
    }
}
