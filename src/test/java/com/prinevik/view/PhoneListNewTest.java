/*
 * setUp opens the 通讯录 tab of MainTab, builds PhoneListNew from that tab's intent and waits until
 * lv_set2 has an adapter. lv_set2 holds the tab rows, and lv_set1 holds the people of the chosen
 * row. The controller is kept so that a test can pause and resume the book to make it reload. Taps
 * that ask the server go through tapAndWait, and open follows a person row into PhoneDetail, built
 * from the intent the book started. Tests check which rows appear, which buttons show, what the
 * detail screen prints and what the server stored.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import qdmobile.MobileServer;

/** J21: the 通讯录 tab, its departments and staff from the server, and the operator's own contacts. */
@RunWith(RobolectricTestRunner.class)
public class PhoneListNewTest {

	private MobileServer server;
	private ActivityController<PhoneListNew> controller;
	private PhoneListNew book;
	private ListView tabs;
	private ListView people;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.loggedIn(server);
		MainTab mainTab = Robolectric.buildActivity(MainTab.class).setup().get();
		mainTab.findViewById(R.id.button4).performClick();
		assertEquals("通讯录", mainTab.getTabHost().getCurrentTabTag());
		Intent tab = shadowOf(shadowOf(mainTab.getTabHost()).getSpecByTag("通讯录")).getContentAsIntent();
		controller = Robolectric.buildActivity(PhoneListNew.class, tab).setup();
		book = controller.get();
		tabs = book.findViewById(R.id.lv_set2);
		people = book.findViewById(R.id.lv_set1);
		AppTestSupport.waitUntil(() -> tabs.getAdapter() != null);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Reads the given key from each row's map in adapter order; the list must already have an
	 * adapter.
	 */
	private static List<Object> names(ListView list, String key) {
		List<Object> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((Map<?, ?>) list.getItemAtPosition(i)).get(key));
		return names;
	}

	/** Taps a row whose tap sends a request and waits until the reply closed the progress dialog. */
	private void tapAndWait(ListView list, int row) throws Exception {
		shadowOf(list).performItemClick(row);
		// The latest alert dialog, taken straight after the tap, is the progress dialog that this
		// tap opened.
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		AppTestSupport.waitUntil(() -> !progress.isShowing());
	}

	private PhoneDetail open(int row) {
		shadowOf(people).performItemClick(row);
		Intent intent = shadowOf(book).getNextStartedActivity();
		return Robolectric.buildActivity(PhoneDetail.class, intent).setup().get();
	}

	private static String text(PhoneDetail detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void departmentsAreTabsAndAStaffRowOpensItsNumbers() {
		// Row 0 is the 客户 tab, and the other rows are the departments the server returned.
		assertEquals(List.of("客户", "销售部", "市场部"), names(tabs, "name"));
		// The add button stays hidden until the customer row is chosen, as the second test shows.
		assertEquals(View.GONE, book.findViewById(R.id.button_phonelist_add).getVisibility());

		// The test reads the people list right after this tap with no wait, unlike the customer
		// row that goes through tapAndWait.
		shadowOf(tabs).performItemClick(2);
		assertEquals(List.of("王五"), names(people, "phonename"));
		PhoneDetail detail = open(0);
		assertEquals("姓名：王五", text(detail, R.id.textview_phonedetail_01));
		assertEquals("手机号：13800000003", text(detail, R.id.textview_phonedetail_05));
		assertEquals("固话号：010-12345603", text(detail, R.id.textview_phonedetail_06));
		assertEquals("短号：603", text(detail, R.id.textview_phonedetail_07));
		// staff are no contacts of the operator's: nothing to edit
		assertEquals(View.GONE, detail.findViewById(R.id.button_phonedetail_edit).getVisibility());
		detail.findViewById(R.id.button_phonedetail_chat).performClick();
		// The chat button only shows a toast saying the feature is not developed yet.
		assertEquals("免费聊天暂未开发", ShadowToast.getTextOfLatestToast());

		// the next open shows the cached book and asks nothing while its version holds
		PhoneListNew again = Robolectric.buildActivity(PhoneListNew.class).setup().get();
		assertEquals(3, ((ListView) again.findViewById(R.id.lv_set2)).getAdapter().getCount());
		// The second instance shows the three cached rows, and loading is false, so it started no
		// request.
		assertFalse(again.loading);
	}

	@Test
	public void customerTabListsTheOperatorsOwnContactsAndAddsOne() throws Exception {
		tapAndWait(tabs, 0);
		assertEquals(View.VISIBLE, book.findViewById(R.id.button_phonelist_add).getVisibility());
		// The operator has no contacts yet, so the list starts empty.
		assertEquals(0, people.getAdapter().getCount());

		book.findViewById(R.id.button_phonelist_add).performClick();
		Intent intent = shadowOf(book).getNextStartedActivity();
		PhoneAdd add = Robolectric.buildActivity(PhoneAdd.class, intent).setup().get();
		((EditText) add.findViewById(R.id.edittext_phoneadd_01)).setText("赵六");
		((EditText) add.findViewById(R.id.edittext_phoneadd_03)).setText("13900000006");
		add.findViewById(R.id.button_phoneadd_ok).performClick();
		AppTestSupport.waitUntil(add::isFinishing);
		// The new contact is stored with the operator's id as custId.
		assertEquals("zhang", server.rows("custPhone", "phoneName", "赵六").get(0).get("custId"));

		// Pausing and resuming makes the book read the customer list again, which now has one row.
		controller.pause().resume();
		AppTestSupport.waitUntil(() -> people.getAdapter().getCount() == 1);
		PhoneDetail detail = open(0);
		assertEquals("姓名：赵六", text(detail, R.id.textview_phonedetail_01));
		assertEquals("手机号：13900000006", text(detail, R.id.textview_phonedetail_05));
		// Unlike a staff row, the operator's own contact offers the edit button.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.button_phonedetail_edit).getVisibility());
		detail.findViewById(R.id.button_phonedetail_edit).performClick();
		Intent edit = shadowOf(detail).getNextStartedActivity();
		assertEquals(PhoneAdd.class.getName(), edit.getComponent().getClassName());
		// Editing reopens PhoneAdd, with the number passed in the mobile extra.
		assertEquals("13900000006", edit.getStringExtra("mobile"));
	}
}
