/*
 * Shows an image file when it is opened with the title "图像上报", decoding the file at the "path"
 * extra into the ImageView. The back button goes to a listener, and a QueryimageHandler bound to
 * this activity is created with the instance.
 */
package com.prinevik.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;

public class Queryimage extends Activity {
    private int retryCount = 0;
    private Bundle extras;
    private Button backButton;
    ImageView imageView;
    BitmapDrawable drawable;
    private Bitmap currentBitmap = null;
    AlertDialog dialog;
    /**
     * Built during construction with a reference to this activity.
     */
    protected Handler handler = new QueryimageHandler(this);

    /**
     * 第一次启动Activity调用此方法
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.signin_queryimage);
        extras = this.getIntent().getExtras();

        imageView = (ImageView) findViewById(R.id.eventqueryimage_imageView);
        backButton = (Button) findViewById(R.id.button_eventqueryimage_back);

        if (extras != null) {
            // Only this exact title shows the image; any other title leaves the ImageView empty.
            if (extras.getString("title").equals("图像上报")) {
                // BitmapFactory.decodeFile returns null when the file cannot be decoded, which
                // leaves the ImageView without a bitmap.
                imageView.setImageBitmap(BitmapFactory.decodeFile(extras.getString("path")));
            }
        }

        /**
         * 功能显示： （2）注册控件监听
         */

        backButton.setOnClickListener(new QueryimageCloseListener(this));
    }
}
