/*
 * Runnable that, after a 100 ms pause, runs one ServiceUrls request on a NetworkSession, and only
 * if the session is still active.
 */
package com.prinevik.network;

class RequestRunnable implements Runnable {
	final NetworkSession task;
	private final ServiceUrls request;

	RequestRunnable(NetworkSession task, ServiceUrls data) {
		this.task = task;
		request = data;
	}

	public void run() {
		// The flag is checked before the pause, so a session cancelled during the 100 ms still
		// executes.
		if (task.active) {
			try {
				Thread.sleep(100);
				task.execute(request);
			} catch (InterruptedException e) {
				// An interrupted sleep skips execute, so the request is never sent.
				e.printStackTrace();
			}
		}
	}
}
