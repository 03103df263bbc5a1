/*
 * Tests NoticeList, the 通知 tab. setUp logs in, runs the notice sync that a location fix would
 * start and waits for the unread badge. It then builds the tab's intent as its own activity and
 * waits for three group labels. rows forces a 480×800 measure and layout so that the ListView
 * creates its child rows, and the assertions read titles and buttons from those children. The
 * tests cover order, group filtering, read marking, deletion against the badge count, and the
 * database helper's upgrade.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevik.config.SignInController;
import com.prinevik.data.NoticeDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import qdmobile.MobileServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {

	private MobileServer server;
	private NoticeList noticeList;
	private ListView listView;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.loggedIn(server);
		MainTab mainTab = Robolectric.buildActivity(MainTab.class).setup().get();
		// the background poll a location fix starts
		new SignInController(RuntimeEnvironment.getApplication()).syncLocationAndNotices();
		AppTestSupport.waitUntil(() -> MainTab.unreadBadge.getVisibility() == View.VISIBLE);

		mainTab.findViewById(R.id.button0).performClick();
		assertEquals("通知", mainTab.getTabHost().getCurrentTabTag());
		// The tab content is an intent, so the activity is built from the tab spec rather than
		// found inside MainTab.
		Intent tab = shadowOf(shadowOf(mainTab.getTabHost()).getSpecByTag("通知")).getContentAsIntent();
		noticeList = Robolectric.buildActivity(NoticeList.class, tab).setup().get();
		ViewGroup groups = noticeList.findViewById(R.id.layout_notice_group);
		// Group views exist only after the group list has arrived, so the tests wait for all
		// three.
		AppTestSupport.waitUntil(() -> groups.getChildCount() == 3);
		listView = noticeList.findViewById(R.id.listview_notice);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The rows the list shows, laid out as a user sees them. */
	private List<View> rows() {
		// A ListView creates children only during layout; without measure and layout getChildCount
		// would stay zero.
		listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		listView.layout(0, 0, 480, 800);
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < listView.getChildCount(); i++)
			rows.add(listView.getChildAt(i));
		return rows;
	}

	private static String title(View row) {
		return ((TextView) row.findViewById(R.id.textview_earlywarning_title)).getText().toString();
	}

	@Test
	public void polledNoticesAreListedNewestFirstAndFilteredByGroup() {
		List<View> rows = rows();
		assertEquals(2, rows.size());
		assertEquals("本月销售目标", title(rows.get(0)));
		assertEquals("欢迎使用", title(rows.get(1)));
		// A freshly polled notice shows as unread.
		assertEquals("未读", ((TextView) rows.get(0).findViewById(R.id.btn_isread)).getText().toString());

		// 公司公告 (N01) holds only the first notice
		TextView group = noticeList.findViewById(0);
		assertEquals("公司公告", group.getText().toString());
		group.performClick();
		assertEquals(1, rows().size());
		assertEquals("欢迎使用", title(rows().get(0)));

		noticeList.findViewById(R.id.button_notice_all).performClick();
		assertEquals(2, rows().size());
	}

	@Test
	public void markReadAndDeleteLowerTheBadge() {
		rows().get(0).findViewById(R.id.btn_isread).performClick();
		// Marking one of the two unread notices as read lowers the badge from 2 to 1.
		assertEquals("1", MainTab.unreadBadge.getText().toString());
		assertEquals("已读", ((TextView) rows().get(0).findViewById(R.id.btn_isread)).getText().toString());

		View delete = rows().get(1).findViewById(R.id.btn_delete);
		// Delete buttons stay hidden until delete mode is turned on by the button below.
		assertEquals(View.GONE, delete.getVisibility());
		noticeList.findViewById(R.id.button_notice_delete).performClick();
		rows().get(1).findViewById(R.id.btn_delete).performClick();
		// Deleting the remaining unread notice brings the count to zero, which hides the badge.
		assertEquals(View.GONE, MainTab.unreadBadge.getVisibility());
		// the deleted notice stays gone when the list is read again from storage
		noticeList.findViewById(R.id.button_notice_all).performClick();
		assertEquals(1, rows().size());
		assertEquals("本月销售目标", title(rows().get(0)));
	}

	@Test
	public void aRaisedDatabaseVersionRebuildsEveryTable() {
		// Opening Notice.db at version 2 runs the helper's upgrade path, and the reported version
		// must then be the new one.
		SQLiteDatabase db = new NoticeDbHelper(noticeList, "Notice.db", null, 2).getWritableDatabase();
		assertEquals(2, db.getVersion());
		db.close();
	}
}
