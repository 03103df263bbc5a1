/*
 * Robolectric tests of the task calendar. TaskManage is built from the content intent of MainTab's
 * 任务管理 tab and shows a month as a grid of day cells; days with tasks are drawn in wordblue.
 * Helpers find a day's cell by its text and read its colour, and next checks which activity was
 * started before building it. One test adds a task for the 15th and follows it from the grid to
 * TaskList and TaskDetail. The other steps the month across the year boundary and checks the
 * yearMonth requests sent to the server.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import qdmobile.MobileServer;

@RunWith(RobolectricTestRunner.class)
public class TaskManageTest {

	private MobileServer server;
	/**
	 * Kept so pausing and resuming TaskManage redraws the grid with the new task.
	 */
	private ActivityController<TaskManage> controller;
	private TaskManage taskManage;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.loggedIn(server);
		MainTab mainTab = Robolectric.buildActivity(MainTab.class).setup().get();
		mainTab.findViewById(R.id.button1).performClick();
		assertEquals("任务管理", mainTab.getTabHost().getCurrentTabTag());
		Intent tab = shadowOf(shadowOf(mainTab.getTabHost()).getSpecByTag("任务管理")).getContentAsIntent();
		controller = Robolectric.buildActivity(TaskManage.class, tab).setup();
		taskManage = controller.get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private GridView grid() {
		return (GridView) taskManage.findViewById(R.id.gridView);
	}

	/** The grid position of the day, or -1 when the grid does not hold it. */
	private int cellOf(int day) {
		// Returns the first position from 0 whose text equals the day number; empty cells never
		// match.
		for (int i = 0; i < grid().getCount(); i++)
			if (cell(i).getText().toString().equals(String.valueOf(day)))
				return i;
		return -1;
	}

	private TextView cell(int position) {
		// Asks the adapter for a new view each time, with no view to reuse, so it reads what the
		// adapter draws for that position.
		return (TextView) grid().getAdapter().getView(position, null, grid()).findViewById(R.id.textView1);
	}

	private boolean marked(int day) {
		// A day counts as marked when its text colour equals R.color.wordblue resolved from
		// TaskManage's resources.
		return cell(cellOf(day)).getCurrentTextColor() == taskManage.getResources().getColor(R.color.wordblue);
	}

	private <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity is null when nothing was started, and then the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void taskAddedForThe15thIsMarkedListedAndShown() throws Exception {
		LocalDate today = LocalDate.now();
		AppTestSupport.waitUntil(() -> grid().getAdapter() != null);
		// The month has no zero padding, so March shows as 3月, not 03月.
		assertEquals(today.getYear() + "年" + today.getMonthValue() + "月",
				((TextView) taskManage.findViewById(R.id.title)).getText().toString());
		assertTrue(!marked(15));

		taskManage.findViewById(R.id.button_taskmanage_add).performClick();
		TaskAdd taskAdd = next(taskManage, TaskAdd.class);
		taskAdd.findViewById(R.id.edittext_taskadd_01).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months are zero-based, hence getMonthValue() - 1.
		picker.updateDate(today.getYear(), today.getMonthValue() - 1, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The field holds the date as yyyyMMdd: the ISO yyyy-MM-dd form with its dashes removed.
		String day15 = today.withDayOfMonth(15).toString().replace("-", "");
		assertEquals(day15, ((EditText) taskAdd.findViewById(R.id.edittext_taskadd_01)).getText().toString());
		((EditText) taskAdd.findViewById(R.id.edittext_taskadd_03)).setText("拜访东城门店");
		((EditText) taskAdd.findViewById(R.id.edittext_taskadd_04)).setText("带新品样品");
		taskAdd.findViewById(R.id.button_taskadd_05).performClick();
		AppTestSupport.waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

		controller.pause().resume();
		AppTestSupport.waitUntil(() -> marked(15));
		assertTrue(!marked(14) && !marked(16));
		// The 15th's blue view is reused for the 16th; it must take the 16th's plain colour, so a
		// recycled cell does not stay blue.
		View recycled = grid().getAdapter().getView(cellOf(16), cell(cellOf(15)), grid());
		assertEquals(cell(cellOf(16)).getCurrentTextColor(), ((TextView) recycled).getCurrentTextColor());

		// A day without tasks starts nothing; the 15th opens TaskList with the day in the teskTime
		// extra.
		grid().performItemClick(null, cellOf(16), 0);
		assertNull(shadowOf(taskManage).getNextStartedActivity());
		grid().performItemClick(null, cellOf(15), 0);
		TaskList taskList = next(taskManage, TaskList.class);
		assertEquals(day15, taskList.getIntent().getStringExtra("teskTime"));
		ListView list = (ListView) taskList.findViewById(R.id.listview_tasklist);
		AppTestSupport.waitUntil(() -> list.getAdapter() != null);
		assertEquals(1, list.getCount());
		TextView row = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textview_tasklist_01);
		assertEquals("拜访东城门店", row.getText().toString());

		list.performItemClick(row, 0, 0);
		TaskDetail detail = next(taskList, TaskDetail.class);
		assertEquals("任务标题:拜访东城门店", ((TextView) detail.findViewById(R.id.textview_taskdetail_01)).getText().toString());
		assertEquals("创建人:张三", ((TextView) detail.findViewById(R.id.textview_taskdetail_02)).getText().toString());
		// Only the prefix, 时间: plus today's ISO date, is checked, so whatever follows the date
		// does not matter.
		assertTrue(((TextView) detail.findViewById(R.id.textview_taskdetail_03)).getText().toString().startsWith("时间:" + today));
		assertEquals("带新品样品", ((TextView) detail.findViewById(R.id.textview_taskdetail_04)).getText().toString());
	}

	@Test
	public void monthButtonsCrossTheYearBoundaryEvenBeforeTheFirstAnswer() throws Exception {
		LocalDate today = LocalDate.now();
		int year = today.getYear();
		// clicked before the first answer arrives: the month is drawn at once, Sunday first
		for (int i = 0; i < today.getMonthValue(); i++)
			taskManage.findViewById(R.id.reduce).performClick();
		// reduce is pressed once per month so far this year, which lands on December of the year
		// before.
		assertEquals((year - 1) + "年12月", ((TextView) taskManage.findViewById(R.id.title)).getText().toString());
		// getDayOfWeek gives 1 for Monday to 7 for Sunday, and % 7 maps Sunday to 0, so that count
		// of blanks leads the grid: a month starting on Wednesday has 3 blanks plus 31 days, 34
		// cells.
		assertEquals(LocalDate.of(year - 1, 12, 1).getDayOfWeek().getValue() % 7 + 31, grid().getCount());
		taskManage.findViewById(R.id.add).performClick();
		assertEquals(year + "年1月", ((TextView) taskManage.findViewById(R.id.title)).getText().toString());
		// The 1st's position equals the number of leading blanks, so it sits in its weekday's
		// column.
		assertEquals(LocalDate.of(year, 1, 1).getDayOfWeek().getValue() % 7, cellOf(1));
		// yearMonth is sent as yyyyMM; January's request is awaited, and by then December's must
		// already be among the calls.
		AppTestSupport.waitUntil(() -> server.calls.stream().anyMatch(c -> c.contains("yearMonth=" + year + "01")));
		assertTrue(server.calls.stream().anyMatch(c -> c.contains("yearMonth=" + (year - 1) + "12")));
	}
}
