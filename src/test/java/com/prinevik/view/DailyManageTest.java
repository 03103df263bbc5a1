/*
 * Tests the daily-report screens: DailyManage, where today's report is typed and submitted, and
 * SignReportque, opened from it to look up the reports of a chosen day. setUp starts a server,
 * logs in, and waits until the screen shows its empty-report text, which marks the first load as
 * done. Rows are read by inflating them through the list's adapter, and the history day is chosen
 * through the real DatePickerDialog before search is tapped.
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
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qdmobile.MobileServer;

@RunWith(RobolectricTestRunner.class)
public class DailyManageTest {

	private MobileServer server;
	private DailyManage daily;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.loggedIn(server);
		daily = Robolectric.buildActivity(DailyManage.class).setup().get();
		// today has no report yet: the screen shows its empty text
		AppTestSupport.waitUntil(() -> daily.findViewById(R.id.textview_dailypaper).getVisibility() == View.VISIBLE);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The text views of a list row, as the list's adapter draws it. */
	private static String row(ListView list, int position, int textId) {
		// getView with a null convertView inflates a fresh row, so this works even before the list
		// has laid out its children.
		View item = list.getAdapter().getView(position, null, list);
		return ((TextView) item.findViewById(textId)).getText().toString();
	}

	@Test
	public void submittedReportAppearsInTodaysList() throws Exception {
		((EditText) daily.findViewById(R.id.edittext_daily)).setText("今天拜访了两家门店");
		daily.findViewById(R.id.button_daily_ok).performClick();
		ListView list = daily.findViewById(R.id.listview_dailypaper);
		// The list becomes visible and gets an adapter only after the reply, so both are waited
		// for.
		AppTestSupport.waitUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
		assertEquals("今天拜访了两家门店", row(list, 0, R.id.textview_loglist_01));
		// The second text starts with the date from currentDate; the time after it is not checked.
		assertTrue(row(list, 0, R.id.textview_loglist_02).startsWith(daily.currentDate()));
		// After success the input is cleared and the empty-report text is hidden.
		assertEquals("", ((EditText) daily.findViewById(R.id.edittext_daily)).getText().toString());
		assertEquals(View.GONE, daily.findViewById(R.id.textview_dailypaper).getVisibility());
	}

	@Test
	public void emptyReportIsRefusedWithoutARequest() {
		daily.findViewById(R.id.button_daily_ok).performClick();
		assertEquals("请输入日报内容", ShadowToast.getTextOfLatestToast());
		// An empty report adds no call, so the count stays at the single call made before the test
		// body.
		assertEquals(1, server.calls.size());
	}

	/**
	 * Takes a one-based month and subtracts one for the picker, so (2024, 3, 7) sets month 2 and
	 * the field then reads 20240307. Search is tapped only after the looper has run, so the field
	 * already holds the day.
	 */
	private void chooseDay(SignReportque history, int year, int month, int day) {
		history.findViewById(R.id.textview_signlog_time).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		history.findViewById(R.id.button_signlog_ok).performClick();
	}

	@Test
	public void historyListsTheChosenDaysReports() throws Exception {
		daily.findViewById(R.id.button_daily_look).performClick();
		// The history screen is built from the intent that the look button recorded.
		SignReportque history = Robolectric.buildActivity(SignReportque.class,
				shadowOf(daily).getNextStartedActivity()).setup().get();
		assertEquals("日报查询", ((TextView) history.findViewById(R.id.textview_title)).getText().toString());
		// Searching before any day has been chosen only raises a toast.
		history.findViewById(R.id.button_signlog_ok).performClick();
		assertEquals("请选选择时间", ShadowToast.getTextOfLatestToast());

		chooseDay(history, 2024, 3, 7);
		assertEquals("20240307", ((TextView) history.findViewById(R.id.textview_signlog_time)).getText().toString());
		ListView list = history.findViewById(R.id.listview_signlog);
		AppTestSupport.waitUntil(() -> list.getAdapter() != null);
		// The server holds exactly one report for 7 March 2024.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("拜访东城门店，补货两箱", row(list, 0, R.id.textview_loglist_01));
		assertTrue(row(list, 0, R.id.textview_loglist_02).startsWith("2024-03-07"));

		// a day without reports: the server's message, and the old rows go
		chooseDay(history, 2024, 3, 8);
		// The no-report message arrives as a toast, and the adapter then counts zero, so the row
		// for 7 March does not linger.
		AppTestSupport.waitUntil(() -> "暂无日报".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list.getAdapter().getCount());
	}
}
