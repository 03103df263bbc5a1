/*
 * Opens a web page inside a WebView, using the aboutWebsite entry from the saved system config
 * file as the address. Page loading is handed to MyWebViewClient and the back button to
 * MyWebViewBackListener; both receive this activity.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import com.prinevik.config.AppConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.network.NetworkAvailable;

/**
 * 网页：打开系统配置中的公司网址
 */
public class MyWebView extends NetworkAvailable {

	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_webview);
		webView = (WebView) findViewById(R.id.webview);
		Button backButton = (Button) findViewById(R.id.button_webview_back);

		webView.setWebViewClient(new MyWebViewClient(this));
		backButton.setOnClickListener(new MyWebViewBackListener(this));

		AppDataManager configHelper = new AppDataManager(this);
		webView.loadUrl(configHelper.parseVersionInfo(configHelper.readFile(AppConfig.systemConfigFile))
				.get("aboutWebsite").toString());
	}
}
