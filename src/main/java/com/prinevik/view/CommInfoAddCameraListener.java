/*
 * Opens the device camera through the standard image-capture intent action and asks for a result
 * with request code 1, which arrives in CommInfoAdd's activity result callback.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class CommInfoAddCameraListener implements View.OnClickListener {
    final CommInfoAdd commInfoAdd;
    CommInfoAddCameraListener(CommInfoAdd commInfoAdd) {

        this.commInfoAdd = commInfoAdd;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        commInfoAdd.startActivityForResult(intent, 1);
    }
}
