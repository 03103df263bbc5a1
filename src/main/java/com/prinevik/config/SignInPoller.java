/*
 * Background loop that checks the controller's session status every 100 ms while running is set.
 * On status 1, 2 or 3 it posts that code to the controller's handler and clears running, so the
 * loop exits after one more sleep; any other status keeps it polling.
 */
package com.prinevik.config;

import android.os.Message;

class SignInPoller implements Runnable {

	final SignInController controller;
	
	SignInPoller(SignInController signInController) {
		controller = signInController;
	}

	@Override
	public void run() {
		while (controller.running) {
			try {
				Message msg;
				if (controller.session.getStatus() == 3) {
					msg = new Message();
					msg.what = 3;
					controller.handler.sendMessage(msg);
					controller.running = false;
				} else if (controller.session.getStatus() == 2) {
					msg = new Message();
					msg.what = 2;
					controller.handler.sendMessage(msg);
					controller.running = false;
				} else if (controller.session.getStatus() == 1) {
					msg = new Message();
					msg.what = 1;
					controller.handler.sendMessage(msg);
					controller.running = false;
				}
				Thread.sleep(100L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
