/*
 * Robolectric tests that drive the sign-in screen against a MobileServer created before each test
 * and stopped after it, then check the rows and calls that server recorded. Most tests reach
 * SignIn through signInTab. That method saves a remembered login, lets Welcome run until it
 * finishes, switches MainTab to its 签到 tab and builds SignIn from that tab's intent, so the map
 * starts with the cached stores. The tests then act through dialogs, toasts and started activities
 * captured by Robolectric shadows, and compare the sign, image and location rows the server
 * stored.
 */
package com.prinevik.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.prinevik.data.ChatPicDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Calendar;
import java.util.Map;

import qdmobile.MobileServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	/**
	 * Created anew in setUp and stopped in tearDown; the tests read its rows and calls to see what
	 * the app sent.
	 */
	private MobileServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Logs in as a remembered user (Welcome caches the company's stores), then opens the 签到 tab. */
	private SignIn signInTab() throws Exception {
		// The saved config plus isLogin set to 是 make this a remembered login; the wait below
		// relies on Welcome finishing by itself.
		AppTestSupport.saveConfig("zhang", AppTestSupport.PASSWORD_MD5, "");
		RuntimeEnvironment.getApplication().getSharedPreferences("Localconfig2", 0).edit()
				.putString("isLogin", "是").commit();
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		AppTestSupport.waitUntil(welcome::isFinishing);
		// MainTab is built only after Welcome finishes, so anything Welcome stored is already in
		// place.
		MainTab mainTab = Robolectric.buildActivity(MainTab.class).setup().get();
		mainTab.findViewById(R.id.button2).performClick();
		assertEquals("签到", mainTab.getTabHost().getCurrentTabTag());
		// SignIn is built from the current tab spec's content intent, so it gets the same extras
		// MainTab gives that tab.
		Intent tab = shadowOf(shadowOf(mainTab.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		SignIn signIn = Robolectric.buildActivity(SignIn.class, tab).setup().get();
		// the company's two stores and the operator's own one
		AppTestSupport.waitUntil(() -> signIn.overlayItems.size() == 3 && signIn.mapView.getHeight() > 0);
		return signIn;
	}

	/**
	 * Casts without checking, so a view that is not a TextView throws ClassCastException.
	 */
	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void storeMarkerSignsInAndItsPhotoReachesTheServerOnce() throws Exception {
		// Storage is mounted first because the photo is later read back from Signin under the
		// external storage directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppTestSupport.gpsFix(39.928, 116.416);// at 东城门店: the map centres there
		SignIn signIn = signInTab();
		// The centre of the map is half its width and half its height; DOWN at time 0 and UP at 10
		// ms make one short tap there, on the marker the map centred on.
		float x = signIn.mapView.getWidth() / 2f, y = signIn.mapView.getHeight() / 2f;
		signIn.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		signIn.mapView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("东城门店", text(dialog.findViewById(R.id.textView_message)));

		// The photo button must start an image-capture activity for result; the test answers with
		// an 8x8 bitmap under the "data" extra.
		dialog.findViewById(R.id.dialog_photo).performClick();
		Intent camera = shadowOf(signIn).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		shadowOf(signIn).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
		dialog.findViewById(R.id.dialog_sbqd).performClick();
		// Waiting for uploading to be false as well as for an image row means the checks below run
		// once the upload is done.
		AppTestSupport.waitUntil(() -> !server.rows("image").isEmpty() && !signIn.uploading);
		assertEquals("上班签到成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> image = server.rows("image").get(0);
		// The sign row is looked up by the image's imageGuid, which ties the sign-in to the photo;
		// "0 S001 116.416" joins signType, storeId and lng, and lng matches the GPS fix.
		Map<String, String> sign = server.rows("sign", "imageGuid", image.get("imageGuid")).get(0);
		assertEquals("0 S001 116.416", sign.get("signType") + " " + sign.get("storeId") + " " + sign.get("lng"));
		File photo = new File(new File(Environment.getExternalStorageDirectory(), "Signin"), image.get("attachFileName"));
		// The uploaded file field is Base64; decoded, it must equal the bytes of the file saved in
		// Signin under attachFileName.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Base64.getDecoder().decode(image.get("file")));
		assertNull(new ChatPicDao(signIn).getChatNoteByOperId("zhang"));

		// the next sign-in carries no photo, and nothing is uploaded again
		dialog.findViewById(R.id.dialog_xbqd).performClick();
		AppTestSupport.waitUntil(() -> "下班签到成功".equals(ShadowToast.getTextOfLatestToast()) && !signIn.uploading);
		assertEquals("0", server.rows("sign", "signType", "1").get(0).get("imageGuid"));
		// Counting calls by their signImageUpload64 prefix catches a second upload even if it
		// stored no new image row.
		assertEquals(1, server.calls.stream().filter(call -> call.startsWith("signImageUpload64")).count());
	}

	@Test
	public void refusedStoreSyncStillShowsTheCachedStores() throws Exception {
		// Only the side effect of caching the stores is wanted here; this SignIn is not used.
		signInTab();
		// a session and an account the server does not know
		AppTestSupport.saveConfig("wang", AppTestSupport.PASSWORD_MD5, "stale");
		// This second SignIn is built with no tab intent, after the config was overwritten.
		SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
		AppTestSupport.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		// Overlay 1 holds the store markers; item 1's snippet begins with the store name and "=",
		// so it is shown from cache although the sync was refused.
		SignInPoiOverlay stores = (SignInPoiOverlay) signIn.mapView.getOverlays().get(1);
		assertTrue(stores.getItem(1).getSnippet().startsWith("西城门店="));
	}

	@Test
	public void signButtonSignsInWithoutAStore() throws Exception {
		SignIn signIn = signInTab();
		// The resulting row must have signType 4, imageGuid "0" and storeId "0".
		signIn.findViewById(R.id.button_sign).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("无网点签到", text(dialog.findViewById(R.id.textView_message)));
		assertEquals(View.GONE, dialog.findViewById(R.id.dialog_xbqd).getVisibility());
		assertEquals("签到", text(dialog.findViewById(R.id.dialog_sbqd)));
		dialog.findViewById(R.id.dialog_sbqd).performClick();
		AppTestSupport.waitUntil(() -> "无网点签到成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0", server.rows("sign", "signType", "4", "imageGuid", "0").get(0).get("storeId"));
	}

	@Test
	public void outsideTheSavedTimeWindowThePollSendsNoPosition() throws Exception {
		SignIn signIn = signInTab();
		signIn.findViewById(R.id.button_timesetting).performClick();
		// TimeSetting is built from the intent SignIn started; its first field shows 08:00 before
		// any change.
		TimeSetting timeSetting = Robolectric.buildActivity(TimeSetting.class,
				shadowOf(signIn).getNextStartedActivity()).setup().get();
		assertEquals("08:00", text(timeSetting.findViewById(R.id.textview_timesetting_01)));
		// a window of one hour, starting two hours from now
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// Both hours wrap modulo 24, so at hour 23 the window is 01 to 02: still one hour, and
		// still not holding the current time.
		pickTime(timeSetting, R.id.textview_timesetting_01, (hour + 2) % 24);
		pickTime(timeSetting, R.id.textview_timesetting_02, (hour + 3) % 24);
		timeSetting.findViewById(R.id.button_timesetting_ok).performClick();
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Localconfig2", 0);
		// Saved values drop the colon and minutes are always 00: at hour 9 the prefs hold time1
		// "1100" and time2 "1200".
		assertEquals(String.format("%02d00-%02d00", (hour + 2) % 24, (hour + 3) % 24),
				prefs.getString("time1", "") + "-" + prefs.getString("time2", ""));

		AppTestSupport.gpsFix(39.928, 116.416);
		// The poll's outcome is awaited through MainTab's unread badge turning visible; the sent
		// location then begins with 0.0,0.0 and not with the fix.
		AppTestSupport.waitUntil(() -> MainTab.unreadBadge.getVisibility() == View.VISIBLE);
		String sent = server.rows("location").get(0).get("location");
		assertTrue(sent, sent.startsWith("0.0,0.0,"));
	}

	/**
	 * After the positive button is clicked, the main looper is idled so the picked time reaches
	 * the field before the next pick or the OK click.
	 */
	private static void pickTime(TimeSetting timeSetting, int view, int hour) {
		timeSetting.findViewById(view).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, 0);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void messageDialogTypeButtonSignsIn() throws Exception {
		// No map is needed here, so a plain login replaces signInTab.
		AppTestSupport.loggedIn(server);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDialog.class)
				.putExtra("signInPosition", "西城门店=39.912=116.366=S002");
		MessageDialog messageDialog = Robolectric.buildActivity(MessageDialog.class, intent).setup().get();
		assertEquals("西城门店", text(messageDialog.findViewById(R.id.textView_message)));
		messageDialog.findViewById(R.id.dialog_jbqd).performClick();
		AppTestSupport.waitUntil(() -> "加班签到成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("S002", server.rows("sign", "signType", "2").get(0).get("storeId"));
	}
}
