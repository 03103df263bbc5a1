/*
 * Exercises the customer-file screens and the contact screens against a MobileServer that each
 * test starts and logs into. The customer screens are the list CustFilesList with its search
 * panel, the add and edit form CustFilesAdd and the detail CustfilesDetail; the contact screens
 * are PhoneList, PhoneAdd and PhoneDetail2. Customers are either created through the form, with a
 * picked type, province, city and district plus a camera photo, or written straight into the
 * server's customer table by customer(). Screens are chained with next, which checks that the
 * recorded intent targets the expected class before building it. pick and clickAndWait wait on
 * dialogs because some choice lists and results appear only after a request, behind a progress
 * dialog.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import qdmobile.MobileServer;

/** J19 customers, J20 their contacts, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CustFilesTest {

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

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Taps a picker field and chooses the item of the list dialog it opens (after any request). */
	private static String pick(Activity screen, int field, int item) throws Exception {
		// The dialog already showing is remembered so the wait ignores it and any progress dialog
		// and catches only the newly opened list. Without this, a stale dialog from an earlier
		// pick could be clicked.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		screen.findViewById(field).performClick();
		AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// The label is read before the click, so a caller can assert which text an index stood
		// for: item 1 of the type list is 零售商.
		String label = dialog.getItems()[item].toString();
		dialog.clickOnItem(item);
		return label;
	}

	/**
	 * The intent's target is checked first, so a wrong screen fails with a clear assertion. A
	 * missing intent fails on getComponent instead.
	 */
	private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Clicks a button whose request shows the progress dialog, and waits until the reply closed it. */
	private static void clickAndWait(Activity screen, int button) throws Exception {
		screen.findViewById(button).performClick();
		// Read right after the click, the latest dialog is the progress dialog the request opened,
		// and its closing means the reply was handled.
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		AppTestSupport.waitUntil(() -> !progress.isShowing());
	}

	private static int rows(ListView list) {
		// Returns -1 for an unbound list, as opposed to 0 for a bound empty one, so a wait for 0
		// holds only once a reply has bound the adapter.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	@Test
	public void newCustomerWithPickedPlacesAndPhotoIsSaved() throws Exception {
		CustFilesList list = Robolectric.buildActivity(CustFilesList.class).setup().get();
		// The fresh server has no customers, so the list binds an empty adapter.
		AppTestSupport.waitUntil(() -> rows(list.findViewById(R.id.listview_custfiles)) == 0);
		list.findViewById(R.id.button_custfiles_add).performClick();
		CustFilesAdd add = next(list, CustFilesAdd.class).get();

		add.findViewById(R.id.button_custfiles_03).performClick();
		assertEquals("请输入客户名称", ShadowToast.getTextOfLatestToast());
		// The city field will not open until a province has been chosen.
		add.findViewById(R.id.edittext_custfiles_04).performClick();
		assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
		// Both refusals happen locally, so the count is still the single call made before the form
		// opened.
		assertEquals(1, server.calls.size());

		type(add, R.id.edittext_custfiles_01, "华联超市");
		assertEquals("零售商", pick(add, R.id.edittext_custfiles_02, 1));
		assertEquals("上海", pick(add, R.id.edittext_custfiles_03, 1));
		assertEquals("上海市", pick(add, R.id.edittext_custfiles_04, 0));
		// another province: its own cities, not the first one's
		assertEquals("北京", pick(add, R.id.edittext_custfiles_03, 0));
		assertEquals("北京市", pick(add, R.id.edittext_custfiles_04, 0));
		// The district list follows the chosen city, and item 1 there is 西城区.
		assertEquals("西城区", pick(add, R.id.edittext_custfiles_05, 1));
		type(add, R.id.edittext_custfiles_07, "010-1");
		type(add, R.id.edittext_custfiles_06, "东路1号&2号=A+B 100%");

		// External storage is reported as mounted so the photo tap goes on to start the camera for
		// a result.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		add.findViewById(R.id.custfiles_photo).performClick();
		Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// Robolectric never runs the camera, so the result is delivered by hand with an 8×8 bitmap
		// in the data extra.
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

		add.findViewById(R.id.button_custfiles_03).performClick();
		AppTestSupport.waitUntil(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> saved = server.rows("customer", "custName", "华联超市").get(0);
		// One joined string checks type id 2 and its name, the last chosen province, city and
		// district, the phone, and createOper.
		assertEquals("2 零售商 北京 北京市 西城区 010-1 张三", String.join(" ", saved.get("custType"),
				saved.get("custTypeName"), saved.get("pro"), saved.get("city"), saved.get("area"),
				saved.get("tel"), saved.get("createOper")));
		// The address is compared on its own because its &, =, + and % must reach the server
		// unchanged.
		assertEquals("东路1号&2号=A+B 100%", saved.get("address"));
		// the photo goes up, by the operator's session, under the customer's imageGuid
		assertNotEquals("0", saved.get("imageGuid"));
		// The image row can arrive after the form has finished, so it is polled for before its
		// operId is checked.
		AppTestSupport.waitUntil(() -> !server.rows("image", "imageGuid", saved.get("imageGuid")).isEmpty());
		assertEquals("zhang", server.rows("image", "imageGuid", saved.get("imageGuid")).get(0).get("operId"));
	}

	/**
	 * Writes a customer row directly into the server's table, bypassing the app. It takes a fresh
	 * custId from nextId, company C001, empty strings for the listed columns, and the same
	 * createOper and fixed createTime for every such row.
	 */
	private void customer(String name, String typeId, String pro, String city, String area) {
		Map<String, String> row = new LinkedHashMap<>();
		row.put("custId", server.nextId());
		row.put("companyId", "C001");
		for (String key : "address tel fax web post msg lat lng imageGuid custTypeName".split(" "))
			row.put(key, "");
		row.put("custName", name);
		row.put("custType", typeId);
		row.put("pro", pro);
		row.put("city", city);
		row.put("area", area);
		row.put("createOper", "李四");
		// createTime is built by MobileServer.date from a fixed millisecond value, so the row does
		// not depend on the clock.
		row.put("createTime", MobileServer.date(1765000000000L));
		server.table("customer").add(row);
	}

	@Test
	public void customerIsFoundByNameOrAreaShownAndEdited() throws Exception {
		// The two customers share a province and city but differ in type and district, so each
		// filter below singles one of them out.
		customer("华联超市", "2", "北京", "北京市", "西城区");
		customer("东方商场", "1", "北京", "北京市", "东城区");
		CustFilesList list = Robolectric.buildActivity(CustFilesList.class).setup().get();
		ListView rows = list.findViewById(R.id.listview_custfiles);
		AppTestSupport.waitUntil(() -> rows(rows) == 2);

		list.findViewById(R.id.button_custfiles_search).performClick();
		pick(list, R.id.edittext_custfiles_02, 0);
		clickAndWait(list, R.id.button_custfiles_searchok);
		// Filtering by type item 0 puts 东方商场, the type-1 customer, at row 0.
		assertEquals("东方商场", ((Map<?, ?>) rows.getItemAtPosition(0)).get("custName"));
		// reopening the panel clears every condition, the type too
		list.findViewById(R.id.button_custfiles_search).performClick();
		// Only part of the name is typed. If the type chosen before were still set, 华联超市 (type 2)
		// would be hidden, so getting one row proves the panel cleared it.
		type(list, R.id.edittext_custfiles_01, "华联");
		clickAndWait(list, R.id.button_custfiles_searchok);
		assertEquals(1, rows(rows));
		assertEquals("华联超市", ((Map<?, ?>) rows.getItemAtPosition(0)).get("custName"));

		list.findViewById(R.id.button_custfiles_search).performClick();
		pick(list, R.id.edittext_custfiles_03, 0);
		pick(list, R.id.edittext_custfiles_04, 0);
		// Province and city item 0 lead to Beijing, and district item 0 is 东城区, where only 东方商场
		// is.
		assertEquals("东城区", pick(list, R.id.edittext_custfiles_05, 0));
		clickAndWait(list, R.id.button_custfiles_searchok);
		assertEquals(1, rows(rows));
		assertEquals("东方商场", ((Map<?, ?>) rows.getItemAtPosition(0)).get("custName"));

		// The shadow's performItemClick fires the list's item listener for row 0.
		shadowOf(rows).performItemClick(0);
		CustfilesDetail detail = next(list, CustfilesDetail.class).get();
		assertEquals("东方商场", text(detail, R.id.textview_custfilesdetail_01));
		assertEquals("创建人:李四", text(detail, R.id.textview_custfilesdetail_02));
		// The area line is province, city and district each followed by a space, which leaves a
		// trailing space.
		assertEquals("北京 北京市 东城区 ", text(detail, R.id.textview_custfilesdetail_04));

		detail.findViewById(R.id.button_custfilesdetail_edit).performClick();
		CustFilesAdd edit = next(detail, CustFilesAdd.class).get();
		// Edit mode reuses CustFilesAdd and is recognised by its title and prefilled name.
		assertEquals("客户档案修改", text(edit, R.id.custfiles_title));
		assertEquals("东方商场", text(edit, R.id.edittext_custfiles_01));
		type(edit, R.id.edittext_custfiles_07, "010-9");
		// The note contains & and =, so a value that looks like extra parameters must still be
		// stored whole.
		type(edit, R.id.edittext_custfiles_11, "常客&tel=1+1");
		edit.findViewById(R.id.button_custfiles_03).performClick();
		AppTestSupport.waitUntil(edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> saved = server.rows("customer", "custName", "东方商场").get(0);
		// The edit changes tel and msg, while custType 1 and area 东城区 come through unchanged.
		assertEquals("010-9 1 东城区 常客&tel=1+1", saved.get("tel") + " " + saved.get("custType") + " "
				+ saved.get("area") + " " + saved.get("msg"));
	}

	@Test
	public void contactIsAddedListedOpenedAndEditedKeepingBothNumbers() throws Exception {
		customer("华联超市", "2", "北京", "北京市", "西城区");
		String custId = server.rows("customer").get(0).get("custId");
		Intent customer = new Intent().putExtra("custId", custId);
		// The detail is built directly, with only the custId of the inserted customer in its
		// intent.
		CustfilesDetail detail = Robolectric.buildActivity(CustfilesDetail.class, customer).setup().get();
		detail.findViewById(R.id.button_phone).performClick();
		ActivityController<PhoneList> controller = next(detail, PhoneList.class);
		PhoneList phones = controller.get();
		// PhoneList's first load shows a progress dialog, and waiting for it to close leaves the
		// list loaded.
		AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
		AppTestSupport.waitUntil(() -> !progress.isShowing());

		phones.findViewById(R.id.button_phone_add).performClick();
		PhoneAdd add = next(phones, PhoneAdd.class).get();
		// A contact without a name is refused with a toast.
		add.findViewById(R.id.button_phoneadd_ok).performClick();
		assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
		type(add, R.id.edittext_phoneadd_01, "王经理");
		type(add, R.id.edittext_phoneadd_03, "13900000001");
		type(add, R.id.edittext_phoneadd_04, "010-5555");
		type(add, R.id.edittext_phoneadd_06, "东路&西路=1+1");
		add.findViewById(R.id.button_phoneadd_ok).performClick();
		AppTestSupport.waitUntil(add::isFinishing);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

		// Pausing and resuming reloads the contacts, so the new one appears as the only row.
		controller.pause().resume();
		ListView rows = phones.findViewById(R.id.listview_phone);
		AppTestSupport.waitUntil(() -> rows(rows) == 1);
		shadowOf(rows).performItemClick(0);
		PhoneDetail2 contact = next(phones, PhoneDetail2.class).get();
		assertEquals("姓名：王经理", text(contact, R.id.textview_phonedetail_01));
		assertEquals("手机号：13900000001", text(contact, R.id.textview_phonedetail_05));
		assertEquals("固话号：010-5555", text(contact, R.id.textview_phonedetail_06));

		contact.findViewById(R.id.button_phonedetail_edit).performClick();
		PhoneAdd edit = next(contact, PhoneAdd.class).get();
		// The edit form arrives filled from the contact, as the mobile field shows.
		assertEquals("13900000001", text(edit, R.id.edittext_phoneadd_03));
		// Only duty changes, and it contains &operId=li. The saved duty holding the whole text,
		// next to the untouched mobile, phone and address, shows the edit kept both numbers.
		type(edit, R.id.edittext_phoneadd_02, "店长&operId=li");
		edit.findViewById(R.id.button_phoneadd_ok).performClick();
		AppTestSupport.waitUntil(edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// This customer has exactly one contact row.
		Map<String, String> saved = server.rows("custPhone", "custId", custId).get(0);
		assertEquals("店长&operId=li 13900000001 010-5555 东路&西路=1+1", saved.get("duty") + " " + saved.get("mobile") + " "
				+ saved.get("phone") + " " + saved.get("address"));
	}

	@Test
	public void detailAndContactsOpenedWithoutExtrasStartNothing() {
		CustfilesDetail detail = Robolectric.buildActivity(CustfilesDetail.class).setup().get();
		detail.findViewById(R.id.button_custfilesdetail_edit).performClick();
		// Without a custId extra, the edit tap starts no activity.
		assertEquals(null, shadowOf(detail).getNextStartedActivity());
		PhoneList phones = Robolectric.buildActivity(PhoneList.class).setup().get();
		phones.findViewById(R.id.button_phone_add).performClick();
		// The contact list opened without extras likewise starts nothing from its add button.
		assertEquals(null, shadowOf(phones).getNextStartedActivity());
	}
}
