/*
 * Back button for MyWebView: it steps back through the page history and closes the screen once no
 * earlier page is left.
 */
package com.prinevik.view;

import android.view.View;

class MyWebViewBackListener implements View.OnClickListener {
    final MyWebView myWebView;

    MyWebViewBackListener(MyWebView myWebView) {
        this.myWebView = myWebView;
    }

    @Override
    public void onClick(View v) {
        // 点击回退
        if (myWebView.webView.canGoBack()) {
            myWebView.webView.goBack();
        } else {
            myWebView.finish();
        }

    }
}
