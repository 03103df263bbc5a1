/*
 * Handles Queryimage's image-load results on the thread whose Looper the implicit Handler()
 * constructor binds to. A what of 1 reports an error and closes the screen, a what of 2 shows the
 * loaded drawable, and other values are ignored.
 */
package com.prinevik.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class QueryimageHandler extends Handler {

    QueryimageHandler(Queryimage queryimage) {
        this.queryimage = queryimage;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(this.queryimage.getApplicationContext(),
                    "图片加载出错，请稍后再试", Toast.LENGTH_LONG).show();
            if (this.queryimage.dialog != null) {
                // Nulling dialog after dismissing it stops a later message from dismissing the
                // same dialog a second time.
                this.queryimage.dialog.dismiss();
                this.queryimage.dialog = null;
            }
            this.queryimage.finish();
        }
        if (msg.what == 2) {
            this.queryimage.imageView.setBackgroundDrawable(this.queryimage.drawable);
            if (this.queryimage.dialog != null) {
                this.queryimage.dialog.dismiss();
                this.queryimage.dialog = null;
            }
        }
    }

    final Queryimage queryimage;
}
