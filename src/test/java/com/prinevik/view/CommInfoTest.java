/*
 * Tests the commercial-information screens against a MobileServer that each test starts fresh and
 * logs into. These are the list CommInfoList with its date-range search, the add form CommInfoAdd
 * with a camera photo and the current coordinates, and the detail CommInfoDetail. Robolectric only
 * records started activities, so each test builds the next screen from the intent the previous one
 * left. Dates go through the real DatePickerDialog via pick, and waitUntil polls for toasts, list
 * counts and server rows because replies come after the click. GPSService's static coordinates and
 * AppConfig.serverUrl are shared state that a test may change.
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
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevik.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

import qdmobile.MobileServer;

@RunWith(RobolectricTestRunner.class)
public class CommInfoTest {

	private MobileServer server;
	/**
	 * The controller is kept so a test can pause and resume the list to make it load the newly
	 * added entry.
	 */
	private ActivityController<CommInfoList> controller;
	private CommInfoList infoList;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.loggedIn(server);
		controller = Robolectric.buildActivity(CommInfoList.class).setup();
		infoList = controller.get();
	}

	@After
	public void tearDown() {
		server.stop();
		// The static coordinates are set back so that the values one test sets do not reach the
		// next.
		GPSService.latitude = Double.MIN_VALUE;
		GPSService.longitude = Double.MIN_VALUE;
	}

	private ListView list() {
		return (ListView) infoList.findViewById(R.id.listview_info);
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps a date field of the list and sets the picker that opens to the day. */
	private void pick(int field, LocalDate day) {
		infoList.findViewById(field).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// LocalDate months run from 1 to 12 but the picker's run from 0 to 11, hence the minus
		// one: 7 March is passed as month 2.
		picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the queued date callback, so the field is filled before the
		// caller continues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void addedInfoIsListedShownAndFoundByDates() throws Exception {
		// The fresh server has no entries yet, so the first load ends with the empty-list toast.
		AppTestSupport.waitUntil(() -> "暂无商业信息".equals(ShadowToast.getTextOfLatestToast()));
		infoList.findViewById(R.id.button_info_add).performClick();
		Intent intent = shadowOf(infoList).getNextStartedActivity();
		CommInfoAdd add = Robolectric.buildActivity(CommInfoAdd.class, intent).setup().get();

		// Submitting with an empty title is refused with a toast.
		add.findViewById(R.id.button_infoadd_03).performClick();
		assertEquals("请您输入标题", ShadowToast.getTextOfLatestToast());
		// External storage is reported as mounted before the photo tap, which then starts the
		// camera intent for a result.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		add.findViewById(R.id.infoadd_photo).performClick();
		Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// Robolectric never runs the camera, so receiveResult hands back an 8×8 bitmap in the data
		// extra, the way a capture result would.
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		((EditText) add.findViewById(R.id.edittext_infoadd_01)).setText("竞品&降价=A+B 100%");
		((EditText) add.findViewById(R.id.edittext_infoadd_02)).setText("西城门店旁的超市饮料八折");
		// The saved row's lat and lng are these static values, as the assertions after the submit
		// show.
		GPSService.latitude = 39.9;
		GPSService.longitude = 116.4;
		add.findViewById(R.id.button_infoadd_03).performClick();
		AppTestSupport.waitUntil(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// The commInfo table holds only this entry, so index 0 is the row just added.
		Map<String, String> saved = server.table("commInfo").get(0);
		assertEquals("39.9", saved.get("lat"));
		assertEquals("116.4", saved.get("lng"));
		// The photo's image row, keyed by the entry's imageGuid, can arrive after the add screen
		// has finished, so it is polled for.
		AppTestSupport.waitUntil(() -> !server.rows("image", "imageGuid", saved.get("imageGuid")).isEmpty());

		controller.pause().resume();
		AppTestSupport.waitUntil(() -> list().getCount() == 1);
		list().performItemClick(null, 0, 0);
		intent = shadowOf(infoList).getNextStartedActivity();
		CommInfoDetail detail = Robolectric.buildActivity(CommInfoDetail.class, intent).setup().get();
		assertEquals("商业信息详情", text(detail, R.id.textview_task_title));
		assertEquals("标题:竞品&降价=A+B 100%", text(detail, R.id.textview_taskdetail_01));
		assertEquals("创建人:张三", text(detail, R.id.textview_taskdetail_02));
		// Only the date prefix is checked, because the time that follows depends on when the test
		// runs.
		assertTrue(text(detail, R.id.textview_taskdetail_03).startsWith("时间:" + LocalDate.now()));
		assertEquals("西城门店旁的超市饮料八折", text(detail, R.id.textview_taskdetail_04));

		LocalDate today = LocalDate.now();
		// A range from yesterday to yesterday cannot contain today's entry, so the search empties
		// the list and shows the no-result toast.
		pick(R.id.edittext_infolist_01, today.minusDays(1));
		pick(R.id.edittext_infolist_02, today.minusDays(1));
		infoList.findViewById(R.id.button_infolist_search).performClick();
		AppTestSupport.waitUntil(() -> "该时间段内没有商业信息".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list().getCount());
		// Widening the end of the range to today brings the entry back.
		pick(R.id.edittext_infolist_02, today);
		infoList.findViewById(R.id.button_infolist_search).performClick();
		AppTestSupport.waitUntil(() -> list().getCount() == 1);
		// The last recorded request carries the end date as today's ISO date with the dashes
		// removed, which is the yyyyMMdd form.
		assertTrue(server.calls.get(server.calls.size() - 1).contains("endDate=" + today.toString().replace("-", "")));
	}

	@Test
	public void unreadableAnswerToAnAddIsReported() throws Exception {
		// Waits for the list's own loading flag to clear so its first load is done before the add
		// starts.
		AppTestSupport.waitUntil(() -> !infoList.loading);
		infoList.findViewById(R.id.button_info_add).performClick();
		CommInfoAdd add = Robolectric.buildActivity(CommInfoAdd.class, shadowOf(infoList).getNextStartedActivity()).setup().get();
		((EditText) add.findViewById(R.id.edittext_infoadd_01)).setText("标题");
		((EditText) add.findViewById(R.id.edittext_infoadd_02)).setText("内容");
		// an address whose answer is a file, not the service's JSON
		AppConfig.serverUrl = server.url() + "/download/signin.apk?";
		// The reply to this submit is not readable as the expected answer, so the add must show
		// the load-error toast and stay open.
		add.findViewById(R.id.button_infoadd_03).performClick();
		AppTestSupport.waitUntil(() -> "数据加载出错".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(add.isFinishing());
	}

	@Test
	public void oneDateAloneIsRefusedWithoutARequest() throws Exception {
		// Waits for the first load's toast, then notes the call count so that any later request
		// would show up.
		AppTestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		int calls = server.calls.size();
		// Only the end date is set, so the search is refused with a request for a start date.
		pick(R.id.edittext_infolist_02, LocalDate.now());
		infoList.findViewById(R.id.button_infolist_search).performClick();
		assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
		// A new list starts with neither date set, and its own first load adds exactly one call,
		// which the next line waits for.
		infoList = Robolectric.buildActivity(CommInfoList.class).setup().get();
		AppTestSupport.waitUntil(() -> server.calls.size() == calls + 1 && !infoList.loading);
		pick(R.id.edittext_infolist_01, LocalDate.now());
		infoList.findViewById(R.id.button_infolist_search).performClick();
		// With only a start date set, the search asks for the end date, and the count stays at
		// that one load.
		assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
		assertEquals(calls + 1, server.calls.size());
	}
}
