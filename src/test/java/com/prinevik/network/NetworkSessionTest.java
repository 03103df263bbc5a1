/*
 * Checks the status a NetworkSession reports. The three cases are 2 for a refused connection, 1
 * for a timeout or a cancel, and the HTTP code itself for an error answer. Every request goes
 * through send, which first points the static AppConfig server address and url index at a local
 * address. Status 0 means the request is still pending, and finalStatus polls past it for up to 15
 * seconds.
 */
package com.prinevik.network;

import static org.junit.Assert.assertEquals;

import com.prinevik.config.AppConfig;

import org.junit.After;
import org.junit.Test;

import java.net.ServerSocket;
import java.net.Socket;

import qdmobile.MobileServer;

public class NetworkSessionTest {

	@After
	public void tearDown() {
		// timeoutMillis is static and shared by every test, so it is restored after each one.
		AppConfig.timeoutMillis = 10000;
	}

	private static NetworkSession send(String baseUrl, int urlIndex) throws Exception {
		AppConfig.serverUrl = baseUrl;
		AppConfig.urlIndex = urlIndex;
		ServiceUrls data = new ServiceUrls();
		data.setParams("companyId=C001");
		NetworkSession session = new NetworkSession();
		session.send(data);
		return session;
	}

	private static int finalStatus(NetworkSession session) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (session.getStatus() == 0 && System.currentTimeMillis() < end)
			Thread.sleep(20);
		return session.getStatus();
	}

	@Test
	public void refusedConnectionIsANetworkFailure() throws Exception {
		int port;
		// Binding port 0 and closing the socket at once gives a port with nothing listening, so
		// the connection is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		assertEquals(2, finalStatus(send("http://127.0.0.1:" + port, 1)));
	}

	@Test
	public void silentServerTimesOutAndCancelEndsAPendingSession() throws Exception {
		AppConfig.timeoutMillis = 300;
		try (ServerSocket silent = new ServerSocket(0)) {
			NetworkSession timedOut = send("http://127.0.0.1:" + silent.getLocalPort(), 1);
			// Accepting the connection and holding it without answering keeps the request pending
			// until the 300 ms timeout fires.
			try (Socket held = silent.accept()) {
				assertEquals(1, finalStatus(timedOut));
			}
			AppConfig.timeoutMillis = 10000;
			NetworkSession cancelled = send("http://127.0.0.1:" + silent.getLocalPort(), 1);
			try (Socket held = silent.accept()) {
				cancelled.cancel();
				// The status is checked right after cancel with no polling, so cancel must set 1
				// at once.
				assertEquals(1, cancelled.getStatus());
			}
		}
	}

	@Test
	public void httpErrorStatusIsReportedAsIs() throws Exception {
		MobileServer server = new MobileServer(0);
		try {
			// The server answers url index 13 with 404, and the session reports that code
			// unchanged.
			assertEquals(404, finalStatus(send(server.url(), 13)));
		} finally {
			server.stop();
		}
	}
}
