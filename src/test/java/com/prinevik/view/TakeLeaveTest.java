/*
 * Robolectric test of the leave screens against a MobileServer logged in before each test.
 * TakeLeaveQue lists leave requests, TakeLeaveAdd creates one and TakelleavedDetail shows one.
 * setUp builds TakeLeaveQue and waits for its list adapter, so the test starts after the first
 * load. The test adds a request whose type is picked from a dialog, then finds it in the list, in
 * a search by type and in the detail screen, using row and date helpers from BusinessTripTest.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import qdmobile.MobileServer;

@RunWith(RobolectricTestRunner.class)
public class TakeLeaveTest {

	private MobileServer server;
	/**
	 * Kept so the test can pause and resume TakeLeaveQue; after resume the list shows the new
	 * request.
	 */
	private ActivityController<TakeLeaveQue> controller;
	private TakeLeaveQue que;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.loggedIn(server);
		controller = Robolectric.buildActivity(TakeLeaveQue.class).setup();
		que = controller.get();
		list = que.findViewById(R.id.listview_takeleaveque);
		AppTestSupport.waitUntil(() -> list.getAdapter() != null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Taps the field and picks the item in the leave-type dialog it opens. */
	private static void chooseType(View field, int item) throws InterruptedException {
		field.performClick();
		// A ProgressDialog is also an AlertDialog, so the wait skips it and any dialog not yet
		// showing before an item is clicked.
		AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private void searchByType(int item, String... found) throws InterruptedException {
		chooseType(que.findViewById(R.id.edittext_takeleaveque_01), item);
		que.findViewById(R.id.button_takeleaveque_search).performClick();
		// The whole list of row texts must match in order; with no expected rows, the search must
		// empty the list.
		AppTestSupport.waitUntil(() -> BusinessTripTest.rows(list).equals(Arrays.asList(found)));
	}

	@Test
	public void leaveIsAddedFoundByTypeAndShowsItsPeriod() throws Exception {
		que.findViewById(R.id.button_takeleaveque_add).performClick();
		TakeLeaveAdd add = Robolectric.buildActivity(TakeLeaveAdd.class, shadowOf(que).getNextStartedActivity()).setup().get();
		add.findViewById(R.id.button_takeleave_05).performClick();
		// Submitting with nothing filled in is refused at once with this toast.
		assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

		// Month 2 comes out as March in the detail below, so the month passed here is zero-based.
		BusinessTripTest.pickDate(add.findViewById(R.id.edittext_takeleave_01), 2025, 2, 5);
		BusinessTripTest.pickDate(add.findViewById(R.id.edittext_takeleave_02), 2025, 2, 7);
		chooseType(add.findViewById(R.id.edittext_takeleave_03), 1);
		assertEquals("病假", ((EditText) add.findViewById(R.id.edittext_takeleave_03)).getText().toString());
		((EditText) add.findViewById(R.id.edittext_takeleave_04)).setText("回家看病&复查=A+B");
		add.findViewById(R.id.button_takeleave_05).performClick();
		AppTestSupport.waitUntil(add::isFinishing);
		assertEquals("请假申请已提交，审核中", ShadowToast.getTextOfLatestToast());

		controller.pause().resume();
		AppTestSupport.waitUntil(() -> BusinessTripTest.rows(list).equals(Collections.singletonList("回家看病&复查=A+B")));
		// Type 0 finds nothing; type 1 then finds the request with exactly one more server call.
		searchByType(0);
		int calls = server.calls.size();
		searchByType(1, "回家看病&复查=A+B");
		assertEquals(calls + 1, server.calls.size());
		// the status dialog keeps its own checked row, apart from the leave type's
		que.findViewById(R.id.edittext_takeleaveque_02).performClick();
		AlertDialog status = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ListView.INVALID_POSITION, status.getListView().getCheckedItemPosition());
		status.dismiss();

		// Row 0 is clicked with a null view; the detail is built from the intent that click
		// started.
		list.performItemClick(null, 0, 0);
		TakelleavedDetail detail = Robolectric.buildActivity(TakelleavedDetail.class,
				shadowOf(que).getNextStartedActivity()).setup().get();
		assertEquals("请假类别：病假", ((TextView) detail.findViewById(R.id.textview_takelleave_01)).getText().toString());
		assertEquals("审核中", ((TextView) detail.findViewById(R.id.textview_takelleave_02)).getText().toString());
		// Two spaces follow 到 in the period text.
		assertEquals("2025-03-05 到  2025-03-07", ((TextView) detail.findViewById(R.id.textview_takelleave_06)).getText().toString());
		assertEquals(View.GONE, detail.findViewById(R.id.textview_takelleave_07).getVisibility());
	}
}
