/*
 * Robolectric tests of the pending-photo uploader BacklogTask and of BacklogTask_old, which sends
 * each report's text before that report's photos. Each test runs against a local MobileServer that
 * is started and logged in beforehand. Photos and reports are queued by inserting rows straight
 * into the ChatNote and PicUploading tables of Notice.db. Results are read from the server's
 * recorded calls and tables, and from each screen's prompt text, list, toasts and dialogs. Uploads
 * finish asynchronously, so the tests wait with AppTestSupport.waitUntil, which keeps idling the
 * main looper until a condition holds.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevik.data.NoticeDbHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import qdmobile.MobileServer;

/** Pending photos (BacklogTask) and the old report uploader with its detail and image screens. */
@RunWith(RobolectricTestRunner.class)
public class BacklogTaskTest {

	/**
	 * A new server is made for each test and stopped in tearDown, so recorded calls and tables do
	 * not carry from one test to the next.
	 */
	private MobileServer server;
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		// The operator must be logged in before any screen is built, because the screens read the
		// saved config when they start.
		AppTestSupport.loggedIn(server);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Queues a photo of zhang the way the camera screens save it; width 0 leaves no file. */
	private File queuePhoto(String guid, String name, int width) throws Exception {
		// The path sits in the app's files directory. With width 0 nothing is written there, yet
		// the ChatNote row below still points at it, which is how the missing-file case is built.
		File file = new File(app.getFilesDir(), name);
		if (width > 0)
			ImageIO.write(new BufferedImage(width, 24, BufferedImage.TYPE_INT_RGB), "png", file);
		// The guid column ties the photo to a report: BacklogTask_old lists the photos whose
		// imageGuid matches a report's.
		sql("insert into ChatNote (path,operId,imageGuid,attachFileName) values (?,?,?,?)",
				file.getPath(), "zhang", guid, name);
		return file;
	}

	/**
	 * Runs one statement through a fresh helper on the app's Notice.db at version 1, and closes
	 * the database straight after, so each call stands alone.
	 */
	private void sql(String statement, Object... values) {
		SQLiteDatabase db = new NoticeDbHelper(app, "Notice.db", null, 1).getWritableDatabase();
		db.execSQL(statement, values);
		db.close();
	}

	private long uploads() {
		// Counts only photo uploads, by the prefix the server records for each call. Report
		// uploads are recorded as signImageDesc and are not counted.
		return server.calls.stream().filter(c -> c.startsWith("signImageUpload64 ")).count();
	}

	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void startUploadsBothPhotosAndEmptiesTheList() throws Exception {
		// Widths 32 and 48 give files of different lengths, so each stored upload can be matched
		// to its own file.
		File one = queuePhoto("G1", "P1.png", 32);
		File two = queuePhoto("G2", "P2.png", 48);
		BacklogTask task = Robolectric.buildActivity(BacklogTask.class).setup().get();
		assertEquals(2, ((ListView) task.findViewById(R.id.listview_backlog)).getAdapter().getCount());

		task.findViewById(R.id.button_backlog_start).performClick();
		// The uploads run off the main thread, so the test idles the looper until the prompt shows
		// completion.
		AppTestSupport.waitUntil(() -> "上传完成".equals(text(task, R.id.textview_backlogtask_prompt)));
		assertEquals(View.GONE, task.findViewById(R.id.listview_backlog).getVisibility());
		assertFalse(task.findViewById(R.id.button_backlog_start).isEnabled());
		Map<String, String> first = server.table("image").get(0), second = server.table("image").get(1);
		// The server keeps the Base64 text it received. Decoding it must give exactly as many
		// bytes as the file on disk.
		assertEquals("P1.png " + one.length(), first.get("attachFileName") + " " + Base64.getDecoder().decode(first.get("file")).length);
		assertEquals("P2.png " + two.length(), second.get("attachFileName") + " " + Base64.getDecoder().decode(second.get("file")).length);

		// A fresh screen shows the empty prompt and a disabled start button, so the uploaded rows
		// are no longer queued.
		BacklogTask again = Robolectric.buildActivity(BacklogTask.class).setup().get();
		assertEquals("当前无待传任务", text(again, R.id.textview_backlogtask_prompt));
		assertFalse(again.findViewById(R.id.button_backlog_start).isEnabled());
	}

	@Test
	public void pauseStopsAfterTheCurrentUpload() throws Exception {
		queuePhoto("G1", "P1.png", 32);
		queuePhoto("G2", "P2.png", 48);
		BacklogTask task = Robolectric.buildActivity(BacklogTask.class).setup().get();
		View toggle = task.findViewById(R.id.button_backlog_start);
		// The second click comes before any answer has been handled. It pauses the run and puts
		// the start hint back.
		toggle.performClick();
		toggle.performClick();
		assertEquals("点击左侧按钮开始上传文件", text(task, R.id.textview_backlogtask_prompt));

		// the request under way may still reach the server; nothing follows it
		long until = System.currentTimeMillis() + 1000;
		AppTestSupport.waitUntil(() -> System.currentTimeMillis() > until);
		assertTrue(uploads() <= 1);
		assertEquals(2, ((ListView) task.findViewById(R.id.listview_backlog)).getAdapter().getCount());

		// A third click resumes the run, which then goes on to completion.
		toggle.performClick();
		AppTestSupport.waitUntil(() -> "上传完成".equals(text(task, R.id.textview_backlogtask_prompt)));
	}

	@Test
	public void missingFileIsDroppedAndTheNextOneUploads() throws Exception {
		queuePhoto("G1", "gone.png", 0);
		queuePhoto("G2", "P2.png", 48);
		BacklogTask task = Robolectric.buildActivity(BacklogTask.class).setup().get();
		task.findViewById(R.id.button_backlog_start).performClick();
		// The toast is checked right after the click, before any waiting, so the file check
		// happens during the click itself. The row is dropped and only the second photo is
		// uploaded.
		assertTrue(ShadowToast.showedToast("当前附件不存在"));
		AppTestSupport.waitUntil(() -> "上传完成".equals(text(task, R.id.textview_backlogtask_prompt)));
		assertEquals(1, uploads());
		assertEquals("P2.png", server.table("image").get(0).get("attachFileName"));
	}

	@Test
	public void expiredSessionOpensLoginAndStops() throws Exception {
		queuePhoto("G1", "P1.png", 32);
		// Saving an unknown lid over the logged-in one makes the server refuse the first upload.
		AppTestSupport.saveConfig("zhang", AppTestSupport.PASSWORD_MD5, "expired");
		BacklogTask task = Robolectric.buildActivity(BacklogTask.class).setup().get();
		task.findViewById(R.id.button_backlog_start).performClick();
		// peekNextStartedActivity waits without consuming the intent, and getNextStartedActivity
		// then takes it.
		AppTestSupport.waitUntil(() -> shadowOf(task).peekNextStartedActivity() != null);
		Intent login = shadowOf(task).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());
		assertEquals(1, uploads());
		// After the refusal no further upload is sent, and the photo stays queued.
		assertEquals(1, ((ListView) task.findViewById(R.id.listview_backlog)).getAdapter().getCount());
	}

	@Test
	public void oldUploaderSendsTheReportThenItsPhotos() throws Exception {
		// One report with guid G9, followed by two photos queued under that same guid.
		sql("insert into PicUploading (operId,picTitle,picDescribe,lat,lng,imageGuid,isHas,state) values (?,?,?,?,?,?,?,?)",
				"zhang", "门店陈列", "货架已补满", "39.9", "116.4", "G9", "1", "0");
		queuePhoto("G9", "P1.png", 32);
		queuePhoto("G9", "P2.png", 48);
		BacklogTask_old task = Robolectric.buildActivity(BacklogTask_old.class).setup().get();
		task.findViewById(R.id.button_backlog_start).performClick();
		AppTestSupport.waitUntil(() -> "上传完成".equals(text(task, R.id.textview_backlogtask_prompt))
				&& task.findViewById(R.id.listview_backlog).getVisibility() == View.GONE);
		Map<String, String> report = server.table("imageDesc").get(0);
		// The values arrive in their own fields: lng 116.4 and lat 39.9 as inserted.
		assertEquals("G9 门店陈列 货架已补满 116.4 39.9", String.join(" ", report.get("imageGuid"),
				report.get("Title"), report.get("imageDesc"), report.get("lng"), report.get("lat")));
		assertEquals(2, uploads());
		// The report text is the first call the server sees, ahead of both photos.
		assertTrue(server.calls.get(0).startsWith("signImageDesc "));
	}

	@Test
	public void oldUploaderKeepsTheTextWholeAndEndsAfterTheLastReport() throws Exception {
		// The title and description contain & = and +, and they must reach the server unchanged.
		// The second report has isHas 0 and no photo queued for it.
		sql("insert into PicUploading (operId,picTitle,picDescribe,lat,lng,imageGuid,isHas,state) values (?,?,?,?,?,?,?,?)",
				"zhang", "A&B=1+2", "x=1&y", "39.9", "116.4", "G1", "1", "0");
		sql("insert into PicUploading (operId,picTitle,picDescribe,lat,lng,imageGuid,isHas,state) values (?,?,?,?,?,?,?,?)",
				"zhang", "无图", "空", "39.9", "116.4", "G2", "0", "0");
		queuePhoto("G1", "P1.png", 32);
		BacklogTask_old task = Robolectric.buildActivity(BacklogTask_old.class).setup().get();
		View list = task.findViewById(R.id.listview_backlog);
		task.findViewById(R.id.button_backlog_start).performClick();
		boolean[] early = { false };
		// early becomes true if the done prompt ever shows while the list is still visible. The
		// wait ends once the list is hidden, so the assertion below proves the prompt appears only
		// after the last report has been sent.
		AppTestSupport.waitUntil(() -> (early[0] |= "上传完成".equals(text(task, R.id.textview_backlogtask_prompt))
				&& list.getVisibility() == View.VISIBLE) || list.getVisibility() == View.GONE);
		assertFalse(early[0]);
		assertEquals("上传完成", text(task, R.id.textview_backlogtask_prompt));
		assertEquals("A&B=1+2 x=1&y", server.table("imageDesc").get(0).get("Title") + " "
				+ server.table("imageDesc").get(0).get("imageDesc"));
		// Both reports reach the server, including the one with no photo.
		assertEquals(2, server.table("imageDesc").size());
	}

	@Test
	public void oldUploaderClosesItsDialogWhenTheReportIsRefused() throws Exception {
		// The report belongs to an operator the server does not know, and no photo is queued for
		// it.
		sql("insert into PicUploading (operId,picTitle,picDescribe,lat,lng,imageGuid,isHas,state) values (?,?,?,?,?,?,?,?)",
				"wang", "门店陈列", "货架已补满", "39.9", "116.4", "G9", "0", "0");
		// an operator the server does not know, with no session
		AppTestSupport.saveConfig("wang", AppTestSupport.PASSWORD_MD5, "expired");
		BacklogTask_old task = Robolectric.buildActivity(BacklogTask_old.class).setup().get();
		task.findViewById(R.id.button_backlog_start).performClick();
		AppTestSupport.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal toast, the latest dialog, which the upload opened, must no longer be
		// showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void reportDetailOpensTheImageItIsGiven() throws Exception {
		sql("insert into PicUploading (operId,picTitle,picDescribe,lat,lng,imageGuid,isHas,state) values (?,?,?,?,?,?,?,?)",
				"zhang", "门店陈列", "货架已补满", "39.9", "116.4", "G9", "1", "0");
		File photo = queuePhoto("G9", "P1.png", 32);
		queuePhoto("G9", "P2.png", 48);
		BacklogTask_old task = Robolectric.buildActivity(BacklogTask_old.class).setup().get();
		ListView reports = task.findViewById(R.id.listview_backlog);
		// Clicking the first report starts PicUploadingInfo. Its intent is taken from the shadow
		// and used to build that screen.
		reports.performItemClick(null, 0, 0);
		PicUploadingInfo info = Robolectric.buildActivity(PicUploadingInfo.class,
				shadowOf(task).getNextStartedActivity()).setup().get();
		assertEquals("门店陈列", text(info, R.id.textview_pic_01));
		assertEquals("货架已补满", text(info, R.id.textview_pic_02));
		ListView photos = info.findViewById(R.id.listview_pic1);
		// Both photos queued under G9 are listed on the detail screen.
		assertEquals(2, photos.getAdapter().getCount());

		// Tapping a photo opens a choice dialog, and its first item starts Queryimage with the
		// photo's path.
		photos.performItemClick(null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(0);
		Intent view = shadowOf(info).getNextStartedActivity();
		assertEquals(photo.getPath(), view.getStringExtra("path"));
		Queryimage image = Robolectric.buildActivity(Queryimage.class, view).setup().get();
		BitmapDrawable shown = (BitmapDrawable) ((ImageView) image.findViewById(R.id.eventqueryimage_imageView)).getDrawable();
		// A bitmap 32 pixels wide shows that Queryimage decoded the file at that path, the first
		// photo.
		assertEquals(32, shown.getBitmap().getWidth());
	}
}
