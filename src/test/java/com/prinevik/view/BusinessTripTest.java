/*
 * Drives the business-trip screens under Robolectric against a MobileServer that each test starts
 * fresh and logs into. setUp builds the list activity BusinessQue and waits until its rows show
 * exactly the server's one initial trip. Each test then adds, filters, opens and checks in trips
 * through real clicks. The helpers read row texts straight from the list's adapter, confirm the
 * system date picker, and build the detail activity from the intent the list recorded.
 * AppTestSupport.waitUntil polls for results because replies land after the click returns, and
 * GPSService's static coordinates are state the tests set and tearDown resets.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import qdmobile.MobileServer;

@RunWith(RobolectricTestRunner.class)
public class BusinessTripTest {

	private MobileServer server;
	/**
	 * The controller is kept so a test can pause and resume the list, after which the newly added
	 * trip appears in it.
	 */
	private ActivityController<BusinessQue> controller;
	private BusinessQue que;

	@Before
	public void setUp() throws Exception {
		// The server must be running and logged into before the activity is built, because setUp
		// then waits for rows that only this server can supply.
		server = AppTestSupport.startServer();
		AppTestSupport.loggedIn(server);
		controller = Robolectric.buildActivity(BusinessQue.class).setup();
		que = controller.get();
		// Every test starts from this known list, and its single trip is the approved row 0 that
		// approvedTripRecordsArrivalAndDeparture opens.
		waitForTitles("上海出差");
	}

	@After
	public void tearDown() {
		// GPSService holds the position in static fields that outlive a test, so both are set back
		// to Double.MIN_VALUE here to keep one test's position out of the next.
		GPSService.latitude = GPSService.longitude = Double.MIN_VALUE;
		server.stop();
	}

	/** Picks a date in the picker the tapped field opens. */
	static void pickDate(View field, int year, int month, int day) {
		field.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, so (2025, 2, 5) selects 5 March 2025, which
		// later shows up as the 20250305 prefix of addTime.
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the positive button queued, so the field holds the
		// date by the time the method returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts the list's rows show. */
	static List<String> rows(ListView list) {
		List<String> texts = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// A null adapter yields an empty list instead of failing, which lets waitUntil poll before
		// the first reply binds the list. Each row is inflated fresh through getView without a
		// recycled view.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			texts.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.textview_tasklist_01)).getText().toString());
		return texts;
	}

	private void waitForTitles(String... titles) throws InterruptedException {
		ListView list = que.findViewById(R.id.listview_businessque);
		// Succeeds only when the rows match the titles in both order and count, so calling it with
		// no titles waits for an empty list.
		AppTestSupport.waitUntil(() -> rows(list).equals(Arrays.asList(titles)));
	}

	private void search(String destination) {
		((EditText) que.findViewById(R.id.edittext_businessque_01)).setText(destination);
		que.findViewById(R.id.button_businessque_search).performClick();
	}

	private BusinessDetail openRow(int position) {
		ListView list = que.findViewById(R.id.listview_businessque);
		list.performItemClick(null, position, 0);
		// Robolectric records a started activity but never launches it, so the detail screen is
		// built from the intent the row click left behind.
		return Robolectric.buildActivity(BusinessDetail.class, shadowOf(que).getNextStartedActivity()).setup().get();
	}

	@Test
	public void addedTripIsListedFilteredAndRefusesCheckInUnderReview() throws Exception {
		que.findViewById(R.id.button_businessque_add).performClick();
		BusinessAdd add = Robolectric.buildActivity(BusinessAdd.class, shadowOf(que).getNextStartedActivity()).setup().get();
		// A submit with an empty title is refused with a toast.
		add.findViewById(R.id.button_businessadd_05).performClick();
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());

		((EditText) add.findViewById(R.id.edittext_businessadd_01)).setText("广州出差");
		// The start is 5 March and the end 10 March 2025, because months are zero-based.
		pickDate(add.findViewById(R.id.edittext_businessadd_02), 2025, 2, 5);
		pickDate(add.findViewById(R.id.edittext_businessadd_03), 2025, 2, 10);
		((EditText) add.findViewById(R.id.edittext_businessadd_04)).setText("北京");
		((EditText) add.findViewById(R.id.edittext_businessadd_05)).setText("广州");
		((EditText) add.findViewById(R.id.edittext_businessadd_06)).setText("参加展会&见客户=A+B 100%");
		// The content mixes &, =, + and %, so the stored value compared below shows the request
		// carried it intact.
		add.findViewById(R.id.button_businessadd_05).performClick();
		// The add screen finishes only once the submit has succeeded, so waiting for isFinishing
		// waits for the reply.
		AppTestSupport.waitUntil(add::isFinishing);
		assertEquals("出差申请已提交，审核中", ShadowToast.getTextOfLatestToast());
		// addTime is the start date as yyyyMMdd followed by exactly four more digits.
		assertTrue(server.rows("business", "title", "广州出差").get(0).get("addTime").matches("20250305\\d{4}"));
		assertEquals("参加展会&见客户=A+B 100%", server.rows("business", "title", "广州出差").get(0).get("contents"));

		// Pausing and resuming reloads the list, and the new trip then lists ahead of the initial
		// one.
		controller.pause().resume();
		waitForTitles("广州出差", "上海出差");
		// A single character is enough to keep the new trip, so the search matches part of the
		// text.
		search("广");
		waitForTitles("广州出差");
		// A destination that no trip has leaves the list empty.
		search("杭州");
		waitForTitles();
		((EditText) que.findViewById(R.id.edittext_businessque_01)).setText("");
		que.findViewById(R.id.edittext_businessque_02).performClick();
		// The destination box is cleared first so that only the status filters. Item 1 puts 审核通过
		// in the field and keeps only the initial trip.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("审核通过", ((EditText) que.findViewById(R.id.edittext_businessque_02)).getText().toString());
		que.findViewById(R.id.button_businessque_search).performClick();
		waitForTitles("上海出差");

		que.findViewById(R.id.edittext_businessque_02).performClick();
		// Item 0 is the under-review status, which the freshly added trip still has.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		que.findViewById(R.id.button_businessque_search).performClick();
		waitForTitles("广州出差");
		BusinessDetail detail = openRow(0);
		assertEquals("审核中", ((TextView) detail.findViewById(R.id.textview_business_02)).getText().toString());
		// The detail shows origin and destination on two lines of one view.
		assertEquals("出发地：北京\n目的地：广州", ((TextView) detail.findViewById(R.id.textview_business_05)).getText().toString());
		// The call count is noted so the last assertion can show that both refusals happen without
		// a request.
		int calls = server.calls.size();
		detail.findViewById(R.id.button_signin_from).performClick();
		assertEquals("您的出差申请未审核通过！", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.button_signin_to).performClick();
		assertEquals("您的出差申请未通过！", ShadowToast.getTextOfLatestToast());
		assertEquals(calls, server.calls.size());
	}

	@Test
	public void approvedTripRecordsArrivalAndDeparture() throws Exception {
		// Row 0 is the initial approved trip, so its check message is visible and reads 同意.
		BusinessDetail detail = openRow(0);
		assertEquals("审核通过", ((TextView) detail.findViewById(R.id.textview_business_02)).getText().toString());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.textview_business_08).getVisibility());
		assertEquals("同意", ((TextView) detail.findViewById(R.id.textview_business_08)).getText().toString());

		// The detail screen's check-in sends whatever these static fields hold, as the stored
		// coordinates asserted at the end show.
		GPSService.latitude = 31.23;
		GPSService.longitude = 121.47;
		// button_signin_to records the arrival and button_signin_from the departure, as the toasts
		// each one waits for show.
		detail.findViewById(R.id.button_signin_to).performClick();
		AppTestSupport.waitUntil(() -> "到达登记成功".equals(ShadowToast.getTextOfLatestToast()));
		// Only the latitude changes before departure, so leaveLng repeats 121.47.
		GPSService.latitude = 31.3;
		detail.findViewById(R.id.button_signin_from).performClick();
		AppTestSupport.waitUntil(() -> "离开登记成功".equals(ShadowToast.getTextOfLatestToast()));
		// The initial trip's businessId is 1, and the four coordinates are joined into one string
		// so a single assertion checks them all.
		java.util.Map<String, String> trip = server.rows("business", "businessId", "1").get(0);
		assertEquals("31.23 121.47 31.3 121.47", trip.get("reachLat") + " " + trip.get("reachLng") + " "
				+ trip.get("leaveLat") + " " + trip.get("leaveLng"));
	}
}
