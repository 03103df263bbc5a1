/*
 * Makes MyWebView open every link inside its own WebView. Returning true tells the WebView the URL
 * has been handled here.
 */
package com.prinevik.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyWebViewClient extends WebViewClient {
    final MyWebView myWebView;

    MyWebViewClient(MyWebView myWebView) {
        this.myWebView = myWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
