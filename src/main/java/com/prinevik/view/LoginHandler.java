package com.prinevik.view;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.data.ResponseParser;

/**
 * Handles login results on the UI thread.
 */
class LoginHandler extends Handler {

	final Login current;

	LoginHandler(Login current) {
		this.current = current;
	}
	
	// 1: 联网超时, 2: 网络不可用, 3: 处理登录返回结果
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			current.dismissLoading();
			Toast.makeText(current, "联网超时，请您稍后再试～", Toast.LENGTH_LONG)
					.show();
		} else if (msg.what == 2) {
			current.dismissLoading();
			Toast.makeText(current, "请检查网络设置，稍后再试～", Toast.LENGTH_LONG)
					.show();
		} else if (msg.what == 3) {
			// Code 3 reads the answer of the finished request.
			String response = current.httpApi.getResult();
			current.parser = new ResponseParser();
			current.resultMap = current.parser.parseResultWithId(response);
			if (current.resultMap != null) {
				// ret "1" means success. Any other ret value is expected to come with a des
				// message.
				if (current.resultMap.get("ret").equals("1")) {
					String configData = current.configHelper
							.readFile(AppConfig.systemConfigFile);
					current.systemConfig = current.configHelper.parseVersionInfo(configData);

					// The loading dialog is turned off and urlIndex is reset before the version request is
					// sent.
					AppConfig.showLoading = false;
					AppConfig.urlIndex = 0;
					// When the config cannot be read, no follow-up request is sent and loading ends.
					if (current.systemConfig != null) {
						current.loginState = 1;

						String req = "version="
								+ current.systemConfig.get("ver") + "&"
								+ "companyId=" + AppConfig.companyId
								+ "&operId=" + Uri.encode(current.account);
						current.startRequest(req);
					} else {
						AppConfig.showLoading = true;
						Toast.makeText(current, "数据加载出错", Toast.LENGTH_LONG).show();
						current.dismissLoading();
					}
				} else {
					Toast.makeText(current,
							current.resultMap.get("des").toString(),
							Toast.LENGTH_LONG).show();
					current.dismissLoading();
				}
			} else {
				Toast.makeText(current, "数据加载出错", Toast.LENGTH_LONG).show();
				current.dismissLoading();
			}
		}
	}
}
