/*
 * Exercises the map screens against a fresh MobileServer with a logged-in state: keyword search,
 * route search, the sign-in point with store adding, and the query of sign records by day. Map
 * results depend on authorizedMap, which installs a map manager authorized with a Geocoder that
 * answers one fixed address; without it the searches report no result. Every answer arrives
 * asynchronously, so each step waits on an overlay, an adapter or a toast before asserting.
 * Screens opened by intent are built from the intent the previous screen started, so extras are
 * passed on between them.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.prinevik.config.PoiTapOverlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import qdmobile.MobileServer;

@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

	private MobileServer server;
	/**
	 * Application context for the Geocoder, the map manager and the shadowed platform services.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.loggedIn(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The map key accepted (the test's own call), Geocoder answering one address. */
	private void authorizedMap() {
		// The address's point and line are what the searches and the sign-in screen later report.
		Address address = new Address(Locale.CHINA);
		address.setLatitude(39.928);
		address.setLongitude(116.416);
		address.setAddressLine(0, "北京市东城区一号");
		Geocoder geocoder = new Geocoder(app);
		shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
		// A new manager on each call replaces whatever an earlier test left on the shared
		// MapApiApp instance.
		MapApiApp.getInstance().mapManager = new BMapManager(app);
		MapApiApp.getInstance().mapManager.authorize(geocoder);
	}

	@Test
	public void keywordShowsPoisOnTheMap() throws Exception {
		authorizedMap();
		MapSearch mapSearch = Robolectric.buildActivity(MapSearch.class).setup().get();
		mapSearch.searchText.setText("门店");
		mapSearch.findViewById(R.id.button_mapsearch_search).performClick();
		AppTestSupport.waitUntil(() -> !mapSearch.mapView.getOverlays().isEmpty());
		PoiTapOverlay pois = (PoiTapOverlay) mapSearch.mapView.getOverlays().get(0);
		// Latitude E6 is degrees times one million, so 39.928 gives 39928000.
		assertEquals(39928000, pois.getPoi(0).pt.getLatitudeE6());
	}

	@Test
	public void startAndEndShowARouteForEachWay() throws Exception {
		authorizedMap();
		PathSearch pathSearch = Robolectric.buildActivity(PathSearch.class).setup().get();
		((EditText) pathSearch.findViewById(R.id.edittext_pathsearch_start)).setText("东城门店");
		((EditText) pathSearch.findViewById(R.id.edittext_pathsearch_end)).setText("西城门店");
		int[] buttons = { R.id.button_pathsearch_drive, R.id.button_pathsearch_transit, R.id.button_pathsearch_walk };
		// Driving and walking draw a RouteOverlay, while transit draws a TransitOverlay.
		Class<?>[] overlays = { RouteOverlay.class, TransitOverlay.class, RouteOverlay.class };
		for (int i = 0; i < buttons.length; i++) {
			// Clearing before each click means the wait below ends only on the overlay that this
			// button produced.
			pathSearch.mapView.getOverlays().clear();
			pathSearch.findViewById(buttons[i]).performClick();
			AppTestSupport.waitUntil(() -> !pathSearch.mapView.getOverlays().isEmpty());
			assertEquals(overlays[i], pathSearch.mapView.getOverlays().get(0).getClass());
		}
	}

	@Test
	public void refusedKeyAnswersNotFound() throws Exception {
		MapSearch mapSearch = Robolectric.buildActivity(MapSearch.class).setup().get();
		// authorizedMap is not called here, so the manager stays unauthorized and searches answer
		// with the not-found toast.
		assertEquals(false, MapApiApp.getInstance().authorized);
		mapSearch.searchText.setText("门店");
		mapSearch.findViewById(R.id.button_mapsearch_search).performClick();
		AppTestSupport.waitUntil(() -> "抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(mapSearch.mapView.getOverlays().isEmpty());

		PathSearch pathSearch = Robolectric.buildActivity(PathSearch.class).setup().get();
		// Reset so that the wait below matches a toast from the route search, not the one left by
		// the keyword search.
		ShadowToast.reset();
		pathSearch.findViewById(R.id.button_pathsearch_drive).performClick();
		AppTestSupport.waitUntil(() -> "抱歉，未找到结果".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void signInPoiShowsThePlaceAndListsANewStore() throws Exception {
		// The GPS fix is at the same point as the Geocoder address, so the coordinate label and
		// the address line agree.
		AppTestSupport.gpsFix(39.928, 116.416);
		authorizedMap();

		ActivityController<SignInPoi> controller = Robolectric.buildActivity(SignInPoi.class).setup();
		SignInPoi signInPoi = controller.get();
		AppTestSupport.waitUntil(() -> !signInPoi.overlayItems.isEmpty() && signInPoi.addressView.length() > 0);
		assertEquals("北京市东城区一号", signInPoi.addressView.getText().toString());
		// Longitude is printed first, and both values have six decimals.
		assertEquals("经度:116.416000   纬度39.928000",
				((TextView) signInPoi.findViewById(R.id.textview_latlong)).getText().toString());
		assertEquals(1, signInPoi.overlayItems.size());

		signInPoi.findViewById(R.id.button_siginpoi_add).performClick();
		Intent intent = shadowOf(signInPoi).getNextStartedActivity();
		MyStoreAdd storeAdd = Robolectric.buildActivity(MyStoreAdd.class, intent).setup().get();
		assertEquals("北京市东城区一号", storeAdd.addressEdit.getText().toString());
		storeAdd.nameEdit.setText("朝阳门店");
		storeAdd.phoneEdit.setText("010-33333333");
		storeAdd.headEdit.setText("钱经理");
		// The remark holds &, = and +, and the server row must show them unchanged after the
		// request.
		storeAdd.remarkEdit.setText("A&B=1+2");
		storeAdd.findViewById(R.id.button_mystoreadd_ok).performClick();
		AppTestSupport.waitUntil(storeAdd::isFinishing);
		assertEquals("网点添加成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> store = server.rows("myStore", "storeName", "朝阳门店").get(0);
		assertEquals("钱经理 A&B=1+2", store.get("headName") + " " + store.get("msg"));

		// Pausing and resuming makes SignInPoi load its stores again, and the new store is
		// expected among them.
		controller.pause().resume();
		AppTestSupport.waitUntil(() -> signInPoi.overlayItems.stream()
				.anyMatch(item -> ((OverlayItem) item).getSnippet().startsWith("朝阳门店=39.928=116.416=")));
		// the list and its one marker layer are replaced, not added to
		assertEquals(2, signInPoi.overlayItems.size());
		assertEquals(2, signInPoi.mapView.getOverlays().size());
	}

	@Test
	public void pickedDayListsItsSignRecords() throws Exception {
		SignInPoi signInPoi = Robolectric.buildActivity(SignInPoi.class).setup().get();
		// The first screen must finish loading before its query button is used.
		AppTestSupport.waitUntil(() -> !signInPoi.loading);
		signInPoi.findViewById(R.id.button_siginpoi_see).performClick();
		Intent intent = shadowOf(signInPoi).getNextStartedActivity();
		SignLocationque query = Robolectric.buildActivity(SignLocationque.class, intent).setup().get();
		ListView list = (ListView) query.findViewById(R.id.listview_signlog);

		query.findViewById(R.id.button_signlog_ok).performClick();
		// With no date picked, OK only shows a prompt.
		assertEquals("请选选择时间", ShadowToast.getTextOfLatestToast());

		// The expected time label is formatted from the same instant in the default zone, so the
		// check does not depend on the zone the test runs in.
		pickDate(query, new Date(1765000000000L));
		query.findViewById(R.id.button_signlog_ok).performClick();
		AppTestSupport.waitUntil(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(new Date(1765000000000L)),
				((TextView) first.findViewById(R.id.textview_loglist_01)).getText().toString());
		assertEquals("上班签到", ((TextView) first.findViewById(R.id.textview_loglist_02)).getText().toString());
		assertEquals(R.drawable.ok, icon(first));
		// the second sign-in's photo has not reached the server
		assertEquals(R.drawable.no, icon(list.getAdapter().getView(1, null, list)));

		// Instant zero falls on a day without records, so the adapter is removed rather than kept.
		pickDate(query, new Date(0));
		query.findViewById(R.id.button_signlog_ok).performClick();
		AppTestSupport.waitUntil(() -> "当天没有签到记录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, list.getAdapter());
	}

	/**
	 * Opens the picker from the time label, sets the date and confirms it. The format gives a
	 * 1-based month but DatePicker takes a 0-based one, so month 3 is passed as 2. Idling the main
	 * looper lets the confirm callback run before the caller clicks OK.
	 */
	private static void pickDate(SignLocationque query, Date date) {
		query.findViewById(R.id.textview_signlog_time).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		String[] ymd = new SimpleDateFormat("yyyy M d").format(date).split(" ");
		picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int icon(View row) {
		// Gives the resource the icon background was created from, for comparison with R.drawable
		// ids.
		return shadowOf(((ImageView) row.findViewById(R.id.imageview_loglist_01)).getBackground()).getCreatedFromResId();
	}
}
