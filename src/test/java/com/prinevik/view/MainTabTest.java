/*
 * Checks MainTab against a fresh MobileServer with a logged-in state prepared. The five bottom
 * buttons switch tabs and their backgrounds. The back key leads to a logout dialog that blanks the
 * stored password. A GPS fix handed to GPSService ends with unread notices shown on the static
 * badge of MainTab.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.prinevik.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import qdmobile.MobileServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

	private MobileServer server;
	private MainTab mainTab;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.loggedIn(server);
		mainTab = Robolectric.buildActivity(MainTab.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void eachButtonSelectsItsTabAndHighlightsOnlyItself() {
		int[] buttons = { R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
		String[] tags = { "通知", "任务管理", "签到", "数据管理", "通讯录" };
		// Each press is checked against all five buttons, so a highlight left over from the
		// previous press fails the test.
		for (int i = 0; i < buttons.length; i++) {
			int pressed = buttons[i];
			mainTab.findViewById(pressed).performClick();
			assertEquals(tags[i], mainTab.getTabHost().getCurrentTabTag());
			for (int button : buttons) {
				int background = shadowOf(mainTab.findViewById(button).getBackground()).getCreatedFromResId();
				// A pressed button2 (签到) uses bg_c, any other pressed button uses bg_d, and every
				// unpressed button falls back to transparent.
				int highlight = pressed == R.id.button2 ? R.drawable.home_btn_bg_c : R.drawable.home_btn_bg_d;
				assertEquals(button == pressed ? highlight : R.color.transparent, background);
			}
		}
	}

	@Test
	public void logoutBlanksTheStoredPassword() {
		mainTab.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work posted by the dialog click before the finish and
		// storage checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(mainTab.isFinishing());
		assertTrue(AppTestSupport.data().readFile(AppConfig.localConfigFile).contains("operpwd:''"));
	}

	@Test
	public void locationFixSendsHistoryAndShowsUnreadNotices() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The fine-location grant is given before the fix is simulated and the service is started.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

		Robolectric.buildService(GPSService.class).create().startCommand(0, 1);
		// The badge is a static view on MainTab that changes only after the server replies, hence
		// the wait.
		AppTestSupport.waitUntil(() -> MainTab.unreadBadge.getVisibility() == View.VISIBLE);
		assertEquals("2", MainTab.unreadBadge.getText().toString());
		// The stored location string starts with the fix's latitude and longitude, followed by
		// further comma-separated fields.
		assertTrue(server.rows("location", "operId", "zhang").get(0).get("location").startsWith("39.9,116.4,"));
		assertTrue(AppTestSupport.data().readFile(AppConfig.localConfigFile).contains("warnid:'2'"));
	}
}
