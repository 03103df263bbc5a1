package com.prinevik.network;

class RetryRequestRunnable implements Runnable {
	final NetworkSession task;
	private final ServiceUrls request;

	RetryRequestRunnable(NetworkSession task, ServiceUrls data) {
		this.task = task;
		request = data;
	}

	public void run() {
		if (task.active) {
			try {
				Thread.sleep(100);
				task.retry(request);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
