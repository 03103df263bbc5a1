/*
 * Tests the fee-request screens: the list FeedAskList with status and date search and a refresh
 * button, the form FeeAskAdd, and the detail FeeAskDetail where an actual fee is entered. Each
 * test starts its own server and logs in, and setUp waits for the empty-list toast so the first
 * load is done. Replies arrive after the click, so clickAndWaitForList keeps the adapter from
 * before the click and waits until a different one is bound. The tests then read that adapter's
 * items as maps keyed by the server's field names.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import qdmobile.MobileServer;

@RunWith(RobolectricTestRunner.class)
public class FeeAskTest {

	private MobileServer server;
	/**
	 * The controller is kept so a test can pause and resume the list to make it reload.
	 */
	private ActivityController<FeedAskList> controller;
	private FeedAskList list;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.loggedIn(server);
		controller = Robolectric.buildActivity(FeedAskList.class).setup();
		list = controller.get();
		AppTestSupport.waitUntil(() -> "暂无费用申请".equals(ShadowToast.getTextOfLatestToast()));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private ListView rows() {
		return (ListView) list.findViewById(R.id.listview_feeasklist);
	}

	/** Clicks a view of the list and waits until the list is bound anew. */
	private ListAdapter clickAndWaitForList(View view) throws Exception {
		// The adapter from before the click is kept so the wait can tell the reply's newly bound
		// adapter apart from the old one.
		ListAdapter before = rows().getAdapter();
		view.performClick();
		AppTestSupport.waitUntil(() -> rows().getAdapter() != before);
		return rows().getAdapter();
	}

	private void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private void searchByStatus(int item) {
		list.findViewById(R.id.edittext_feeasklist_01).performClick();
		// The status list is a plain choice dialog, so no wait is needed. Item 0 writes 审核中 into
		// the field.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void requestIsAddedListedSearchedAndGivenAnActualFee() throws Exception {
		list.findViewById(R.id.button_feeasklist_add).performClick();
		FeeAskAdd add = Robolectric.buildActivity(FeeAskAdd.class, shadowOf(list).getNextStartedActivity()).setup().get();
		// A request with no title is refused with a toast.
		add.findViewById(R.id.button_feeask_03).performClick();
		assertEquals("请您输入标题", ShadowToast.getTextOfLatestToast());
		type(add, R.id.edittext_feeask_01, "客户招待&午餐=A+B");
		type(add, R.id.edittext_feeask_02, "北京");
		type(add, R.id.edittext_feeask_03, "500");
		type(add, R.id.edittext_feeask_04, "午餐");
		type(add, R.id.edittext_feeask_05, "招待东城门店客户");
		add.findViewById(R.id.button_feeask_03).performClick();
		AppTestSupport.waitUntil(add::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		// After pause and resume, waiting for a new adapter rather than a count is what tells the
		// reload apart from the old list.
		ListAdapter before = rows().getAdapter();
		controller.pause().resume();
		AppTestSupport.waitUntil(() -> rows().getAdapter() != before);
		assertEquals(1, rows().getAdapter().getCount());
		assertEquals("客户招待&午餐=A+B", ((Map) rows().getAdapter().getItem(0)).get("title"));

		// 审核中, from today to today, picked in the real pickers
		searchByStatus(0);
		assertEquals("审核中", ((TextView) list.findViewById(R.id.edittext_feeasklist_01)).getText().toString());
		// Each date picker is confirmed without being changed, so both fields keep the picker's
		// initial day, today, as the end-field assertion shows.
		for (int id : new int[] { R.id.edittext_feeasklist_02, R.id.edittext_feeasklist_03 }) {
			list.findViewById(id).performClick();
			((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Today in yyyyMMdd, the form used by both the date fields and the recorded request.
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		assertEquals(today, ((TextView) list.findViewById(R.id.edittext_feeasklist_03)).getText().toString());
		assertEquals(1, clickAndWaitForList(list.findViewById(R.id.button_feeasklist_search)).getCount());
		// The last recorded request must carry checkType 0 and both dates in exactly this text
		// form.
		assertTrue(server.calls.get(server.calls.size() - 1).contains("checkType=0, startDate=" + today + ", endDate=" + today));

		// Status item 1 excludes the under-review request, giving zero rows and the no-match
		// toast.
		searchByStatus(1);
		assertEquals(0, clickAndWaitForList(list.findViewById(R.id.button_feeasklist_search)).getCount());
		assertEquals("没有符合条件的费用申请", ShadowToast.getTextOfLatestToast());

		// Refresh loads the full list again, so row 0 is the request once more.
		clickAndWaitForList(list.findViewById(R.id.button_feeasklist_refresh));
		shadowOf(rows()).performItemClick(0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		FeeAskDetail detail = Robolectric.buildActivity(FeeAskDetail.class, intent).setup().get();
		assertEquals("审核中", ((TextView) detail.findViewById(R.id.textview_feeaskdetail_02)).getText().toString());
		// A request still under review hides the check-message view.
		assertEquals(View.GONE, detail.findViewById(R.id.textview_feeaskdetail_09).getVisibility());
		type(detail, R.id.edittext_feeaskdetail_01, "480");
		detail.findViewById(R.id.button_feeaskdetail_submit).performClick();
		// The detail finishes only after the actual fee of 480 has been accepted.
		AppTestSupport.waitUntil(detail::isFinishing);

		ListAdapter shown = rows().getAdapter();
		controller.pause().resume();
		AppTestSupport.waitUntil(() -> rows().getAdapter() != shown);
		// After another reload, the row's factFee holds the value entered on the detail.
		assertEquals("480", ((Map) rows().getAdapter().getItem(0)).get("factFee"));
	}

	@Test
	public void approvedRequestShowsItsCheckAndAFailedSubmitKeepsTheDetailOpen() throws Exception {
		// The detail is built from a hand-made intent: every text extra is empty, checkType is 1,
		// and feeAskID 999 names no request the server has.
		Intent intent = new Intent();
		for (String key : new String[] { "title", "contents", "createOper", "createTime", "locale", "fee", "factFee",
				"checkMsg", "msg" })
			intent.putExtra(key, "");
		intent.putExtra("checkType", "1");
		intent.putExtra("feeAskID", "999");
		FeeAskDetail detail = Robolectric.buildActivity(FeeAskDetail.class, intent).setup().get();
		assertEquals("审核通过", ((TextView) detail.findViewById(R.id.textview_feeaskdetail_02)).getText().toString());
		TextView checkMsg = (TextView) detail.findViewById(R.id.textview_feeaskdetail_09);
		assertEquals(View.VISIBLE, checkMsg.getVisibility());
		// An empty check message is displayed as 无.
		assertEquals("无", checkMsg.getText().toString());
		detail.findViewById(R.id.button_feeaskdetail_submit).performClick();
		// Submitting for the unknown id brings the server's not-found message, and the detail must
		// stay open.
		AppTestSupport.waitUntil(() -> "费用申请不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(detail.isFinishing());
	}
}
