/*
 * Exercises Welcome's three startup paths against a test MobileServer: a first launch with no
 * local config, a remembered account that logs in automatically, and a login whose follow-up
 * system-config request is refused. Each test builds Welcome and waits, either by advancing the
 * main looper or by polling until Welcome finishes. It then checks which activity started next and
 * what was written to the app's files.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.prinevik.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import qdmobile.MobileServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

	private MobileServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void firstLaunchSeedsConfigAndOpensLoginAfterSplash() {
		// Removing the local config forces the first-launch path, where Welcome must seed a local
		// config with warnid '0' and a non-empty system config.
		RuntimeEnvironment.getApplication().deleteFile(AppConfig.localConfigFile);
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		assertTrue(AppTestSupport.data().readFile(AppConfig.localConfigFile).contains("warnid:'0'"));
		assertFalse(AppTestSupport.data().readFile(AppConfig.systemConfigFile).isEmpty());

		// The splash delay runs on the main looper, so advancing it by three seconds fires the
		// delayed start of Login.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Login.class.getName(), next.getComponent().getClassName());
		assertTrue(welcome.isFinishing());
	}

	@Test
	public void rememberedAccountLogsInAndOpensMainTab() throws Exception {
		// Saved credentials plus isLogin set to "是" in Localconfig2 are what make Welcome log in
		// by itself instead of showing Login.
		AppTestSupport.saveConfig("zhang", AppTestSupport.PASSWORD_MD5, "");
		RuntimeEnvironment.getApplication().getSharedPreferences("Localconfig2", Context.MODE_PRIVATE)
				.edit().putString("isLogin", "是").commit();
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();

		// The login runs off the main thread, so the test polls until Welcome finishes rather than
		// idling the looper.
		AppTestSupport.waitUntil(welcome::isFinishing);
		assertEquals(MainTab.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		// The lid written after login must have the 36-character shape of a UUID, made of hex
		// digits and dashes.
		assertTrue(AppTestSupport.data().readFile(AppConfig.localConfigFile).matches(".*lid:'[0-9a-f-]{36}'.*"));
		assertTrue(AppTestSupport.data().readFile(AppConfig.storeListKey).contains("东城门店"));
	}

	@Test
	public void refusedSystemConfigAfterLoginOpensLoginAfterSplash() throws Exception {
		AppTestSupport.saveConfig("zhang", AppTestSupport.PASSWORD_MD5, "");
		RuntimeEnvironment.getApplication().getSharedPreferences("Localconfig2", Context.MODE_PRIVATE)
				.edit().putString("isLogin", "是").commit();
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		while (welcome.loading)
			Thread.sleep(10);
		// the account is removed once the login is answered: the system config answers ret -1
		server.table("operator").clear();
		// Two calls, the login and then the system config, must both reach the server, and loading
		// must clear before the refusal is processed.
		AppTestSupport.waitUntil(() -> server.calls.size() == 2 && !welcome.loading);
		shadowOf(Looper.getMainLooper()).idle();// the refused answer
		// After the refusal, the splash delay still has to pass before Login starts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(Login.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
