/*
 * Drives the Login activity under Robolectric against a MobileServer that is started for each test
 * and stopped after it. Each test fills the account, password and company fields through logIn and
 * clicks OK. The reply arrives asynchronously, so the test then waits for the activity to finish
 * or for a toast. Checks cover the screen started next, what was saved to local storage, the calls
 * the server recorded, and the address saved from Setting that later requests must use.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.prinevik.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import qdmobile.MobileServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	private MobileServer server;
	private Login login;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		login = Robolectric.buildActivity(Login.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Always sends company C001, so the tests vary only the account and the password.
	 */
	private void logIn(String account, String password) {
		((EditText) login.findViewById(R.id.edittext_login_account)).setText(account);
		((EditText) login.findViewById(R.id.edittext_login_password)).setText(password);
		((EditText) login.findViewById(R.id.edittext_login_company)).setText("C001");
		login.findViewById(R.id.button_login_ok).performClick();
	}

	@Test
	public void rightPasswordOpensMainTabAndSavesLid() throws Exception {
		logIn("zhang", "123456");
		// The login completes off the main thread, so the test polls until the activity finishes
		// instead of asserting at once.
		AppTestSupport.waitUntil(login::isFinishing);
		assertEquals(MainTab.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		String saved = AppTestSupport.data().readFile(AppConfig.localConfigFile);
		// The saved record must hold the operator and a lid of 36 hex digits and dashes, which is
		// the length of a UUID string.
		assertTrue(saved, saved.matches(".*operid:'zhang'.*lid:'[0-9a-f-]{36}'.*"));
		String stores = AppTestSupport.data().readFile(AppConfig.storeListKey);
		assertTrue(stores, stores.contains("东城门店") && stores.contains("西城门店"));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageThenTheRightOneLogsIn() throws Exception {
		logIn("zhang", "654321");
		AppTestSupport.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused login must not start any activity.
		assertEquals(null, shadowOf(login).getNextStartedActivity());

		// Clearing the toast record lets the null check below prove that the successful login
		// showed no toast.
		ShadowToast.reset();
		logIn("zhang", "123456");
		AppTestSupport.waitUntil(login::isFinishing);
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		assertEquals(MainTab.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyAccountIsRefusedWithoutARequest() {
		logIn("", "123456");
		assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
		// The empty account is refused before any request is made, so the server has recorded
		// nothing.
		assertTrue(server.calls.isEmpty());
	}

	@Test
	public void settingSavesTheAddressTheNextRequestUses() throws Exception {
		// Blanking the in-memory URL and the saved config leaves Setting as the only source of the
		// server address.
		AppConfig.serverUrl = "";
		AppTestSupport.saveConfig("", "", "");
		login = Robolectric.buildActivity(Login.class).setup().get();
		login.findViewById(R.id.button_login_setting).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		Setting setting = Robolectric.buildActivity(Setting.class, intent).setup().get();
		((EditText) setting.findViewById(R.id.edittext_setting_url)).setText(server.url());
		((EditText) setting.findViewById(R.id.edittext_setting_id)).setText("C001");
		((Button) setting.findViewById(R.id.button_setting_ok)).performClick();
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppTestSupport.data().readFile(AppConfig.localConfigFile).contains(server.url()));

		logIn("zhang", "123456");
		AppTestSupport.waitUntil(login::isFinishing);
		// A first recorded call of login shows that the request went to the address entered in
		// Setting.
		assertTrue(server.calls.get(0).startsWith("login "));
	}
}
