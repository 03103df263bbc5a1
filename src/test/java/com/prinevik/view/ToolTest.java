/*
 * Checks, under Robolectric against a test server with an account already logged in, that button3
 * on MainTab selects the 数据管理 tab and that the tab's grid lists nine labelled cells in a fixed
 * order. It then checks that clicking each cell starts its own screen. Tool is built separately
 * from the tab's content intent, and then the grid is walked cell by cell.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import qdmobile.MobileServer;

/** J13: the 数据管理 tab's grid opens each of its nine screens. */
@RunWith(RobolectricTestRunner.class)
public class ToolTest {

	/**
	 * A fresh server is started before each test and stopped after it, so no table state carries
	 * over between tests.
	 */
	private MobileServer server;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.loggedIn(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void eachItemOpensItsScreen() {
		MainTab mainTab = Robolectric.buildActivity(MainTab.class).setup().get();
		mainTab.findViewById(R.id.button3).performClick();
		assertEquals("数据管理", mainTab.getTabHost().getCurrentTabTag());
		// Tool is built from the exact intent the tab spec holds, so it receives the same extras
		// the tab would pass.
		Intent tab = shadowOf(shadowOf(mainTab.getTabHost()).getSpecByTag("数据管理")).getContentAsIntent();
		Tool tool = Robolectric.buildActivity(Tool.class, tab).setup().get();
		GridView grid = tool.findViewById(R.id.gridView);

		Class<?>[] screens = { DailyManage.class, SaleManage.class, CommInfoList.class, FeedAskList.class,
				BacklogTask.class, CustFilesList.class, BusinessQue.class, TakeLeaveQue.class, ToolSetting.class };
		String[] labels = { "日报管理", "销售上报", "商业信息", "费用管理", "待传图片", "拜访信息", "出差管理", "请假管理", "设置" };
		assertEquals(screens.length, grid.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			// Passing a null convertView makes the adapter build a fresh cell for each index, so
			// the label read comes from that index alone.
			TextView label = grid.getAdapter().getView(i, null, grid).findViewById(R.id.itemText);
			assertEquals(labels[i], label.getText().toString());
			shadowOf(grid).performItemClick(i);
			// getNextStartedActivity removes the intent it returns, so each pass through the loop
			// sees only the activity its own click started.
			assertEquals(screens[i].getName(), shadowOf(tool).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
