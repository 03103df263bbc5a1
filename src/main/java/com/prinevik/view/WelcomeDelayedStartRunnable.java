/*
 * Runs once the welcome delay ends. It starts the Login screen and finishes Welcome, so pressing
 * back does not return to it.
 */
package com.prinevik.view;

import android.content.Intent;

/**
 * 欢迎界面延迟结束后进入登录界面
 */
class WelcomeDelayedStartRunnable implements Runnable {
	final Welcome welcome;

	WelcomeDelayedStartRunnable(Welcome welcome) {
		this.welcome = welcome;
	}

	public void run() {
		welcome.startActivity(new Intent(welcome, Login.class));
		welcome.finish();
	}
}
