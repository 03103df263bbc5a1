/*
 * Runs one form-encoded POST on a new thread and exposes the outcome through volatile fields that
 * callers poll. send resets status and result, marks the session active and starts a thread with
 * RequestRunnable. execute writes the body, reads a 200 response as UTF-8 text and records a
 * status through end. end only changes status while it is still 0, so the first outcome wins:
 * after cancel the status stays 1, even if the disconnect later makes execute fail with a network
 * error.
 */
package com.prinevik.network;

import com.prinevik.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * 一次网络请求<br>
 * send立即返回，请求在后台线程以POST发出；状态：0请求中，1取消或超时，2网络错误，3成功，其他为HTTP状态码
 */
public class NetworkSession {

	volatile boolean active = false;
	private volatile int status = 0;
	private volatile String result;
	/**
	 * Kept so finish can disconnect from another thread; it is null until execute opens the
	 * connection.
	 */
	private volatile HttpURLConnection connection;

	public void send(ServiceUrls data) throws IOException {
		status = 0;
		result = null;
		active = true;
		new Thread(new RequestRunnable(this, data)).start();
	}

	/**
	 * 发出请求并等待结果，在后台线程执行
	 */
	void execute(ServiceUrls data) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(data.getUrl()).openConnection();
			connection = conn;
			conn.setConnectTimeout(AppConfig.timeoutMillis);
			conn.setReadTimeout(AppConfig.timeoutMillis);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=utf-8");
			byte[] body = data.getParams().getBytes("UTF-8");
			// Fixed-length streaming sends Content-Length up front instead of buffering the whole
			// body before sending.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			int code = conn.getResponseCode();
			// Any non-200 code, for example 404, becomes the status itself, and result stays null.
			if (code != HttpURLConnection.HTTP_OK) {
				end(code);
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1)
				bout.write(buffer, 0, len);
			in.close();
			result = new String(bout.toByteArray(), "UTF-8");
			end(3);
		} catch (SocketTimeoutException e) {
			end(1);
		} catch (Exception e) {
			end(2);
		}
	}

	/**
	 * Synchronized so that only one caller moves status away from 0; active is cleared in every
	 * case.
	 */
	private synchronized void end(int code) {
		if (status == 0)
			status = code;
		active = false;
	}

	public int getStatus() {
		return status;
	}

	public String getResult() {
		return result;
	}

	/**
	 * 取消请求，进行中的请求状态变为1
	 */
	public void cancel() {
		end(1);
		finish();
	}

	/**
	 * Clears active and disconnects without touching status, so status stays 0 if this runs before
	 * end.
	 */
	public void finish() {
		active = false;
		HttpURLConnection conn = connection;
		if (conn != null)
			conn.disconnect();
	}
}
