/*
 * Tests SaleManage, where a sale is entered by picking a store, a product group and a product from
 * dialogs and typing count, title and content, and then viewed as monthly and daily sums in
 * ProductSales and ProductSales2. setUp logs in, fetches the store list with its own
 * NetworkSession, saves it under the store list key, builds SaleManage and waits until the product
 * cache holds its items. submitAndWait waits for the toast count to rise. The last test checks the
 * calls MobileServer recorded, to show that product data is fetched again only when its version
 * changes.
 */
package com.prinevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prinevik.config.AppConfig;
import com.prinevik.network.NetworkSession;
import com.prinevik.network.ServiceUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import qdmobile.MobileServer;

@RunWith(RobolectricTestRunner.class)
public class SaleManageTest {

	private MobileServer server;
	private SaleManage sale;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.loggedIn(server);
		// the store list Welcome fetches (storeList 7) and saves
		AppConfig.urlIndex = 7;
		ServiceUrls urls = new ServiceUrls();
		// The lid is read from the saved login record, so the request carries the login the server
		// issued.
		urls.setParams("loginId=" + AppTestSupport.data().parseLoginInfo(AppTestSupport.data()
				.readFile(AppConfig.localConfigFile)).getLid() + "&companyId=C001&operId=zhang");
		NetworkSession session = new NetworkSession();
		session.send(urls);
		// The result is read and saved only after polling the session's status, not straight after
		// send.
		AppTestSupport.waitUntil(() -> session.getStatus() == 3);
		AppTestSupport.data().writeFile(AppConfig.storeListKey, session.getResult());
		sale = Robolectric.buildActivity(SaleManage.class).setup().get();
		// Building SaleManage starts the product fetch, and a cache containing 矿泉水 shows that the
		// fetch has finished.
		AppTestSupport.waitUntil(() -> AppTestSupport.data().readFile(AppConfig.productListKey).contains("矿泉水"));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void pick(int field, int item) {
		sale.findViewById(field).performClick();
		// Taps the field to open its choice dialog, then picks the item at that index.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	private void type(int field, String text) {
		((EditText) sale.findViewById(field)).setText(text);
	}

	private String text(int field) {
		return ((TextView) sale.findViewById(field)).getText().toString();
	}

	private void submitAndWait() throws InterruptedException {
		// Counting toasts, rather than reading the latest text, still ends the wait when the same
		// message is shown twice.
		int toasts = ShadowToast.shownToastCount();
		sale.findViewById(R.id.button_dataupdate_06).performClick();
		AppTestSupport.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
	}

	private static String row(ListView list, int position) {
		View view = list.getAdapter().getView(position, null, list);
		return ((TextView) view.findViewById(R.id.textview_salelist_01)).getText() + "|"
				+ ((TextView) view.findViewById(R.id.textview_salelist_02)).getText();
	}

	@Test
	public void twoSalesShowAsMonthSumAndAsDayRows() throws Exception {
		pick(R.id.edittext_dataupdate_01, 0);
		pick(R.id.edittext_dataupdate_02, 0);
		pick(R.id.edittext_dataupdate_03, 0);
		assertEquals("东城门店|饮料|矿泉水", text(R.id.edittext_dataupdate_01) + "|"
				+ text(R.id.edittext_dataupdate_02) + "|" + text(R.id.edittext_dataupdate_03));
		type(R.id.edittext_dataupdate_06, "5");
		// The title and content hold &, =, + and a space, and the server row must show them
		// unchanged.
		type(R.id.edittext_dataupdate_04, "A&B=1+2");
		type(R.id.edittext_dataupdate_05, "补货 x=1&y");
		submitAndWait();
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> sent = server.rows("sale").get(0);
		assertEquals("A&B=1+2|补货 x=1&y|5", sent.get("title") + "|" + sent.get("contents") + "|" + sent.get("salesCount"));
		type(R.id.edittext_dataupdate_06, "3");
		submitAndWait();
		// Both submits used the first store and product picked above, stored as S001 and P001.
		assertEquals(2, server.rows("sale", "storeId", "S001", "productId", "P001").size());

		sale.findViewById(R.id.button_dataupdate_07).performClick();
		ProductSales sums = Robolectric.buildActivity(ProductSales.class,
				shadowOf(sale).getNextStartedActivity()).setup().get();
		ListView list = sums.findViewById(R.id.listview_productsales);
		sums.findViewById(R.id.button_productsales_store).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		AppTestSupport.waitUntil(() -> list.getAdapter() != null);
		assertEquals("东城门店", ((TextView) sums.findViewById(R.id.textview_productsales_message)).getText().toString());
		assertEquals(1, list.getAdapter().getCount());
		// The month sum adds both sales: 5 + 3 = 8 瓶.
		assertEquals("矿泉水|8 瓶", row(list, 0));

		shadowOf(list).performItemClick(0);
		Intent intent = shadowOf(sums).getNextStartedActivity();
		ProductSales2 days = Robolectric.buildActivity(ProductSales2.class, intent).setup().get();
		ListView dayList = days.findViewById(R.id.listview_productsales);
		// The day screen hides its linearlayout view.
		assertEquals(View.GONE, days.findViewById(R.id.linearlayout).getVisibility());
		AppTestSupport.waitUntil(() -> dayList.getAdapter() != null);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertEquals(2, dayList.getAdapter().getCount());
		// Row 0 is the 5-bottle sale, stamped with today's date and an hour and minute; row 1 is
		// the 3-bottle sale.
		assertTrue(row(dayList, 0), row(dayList, 0).matches(today + " \\d\\d:\\d\\d\\|5 瓶"));
		assertTrue(row(dayList, 1).endsWith("|3 瓶"));

		// a store without sales clears the rows of the one before
		sums.findViewById(R.id.button_productsales_store).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		AppTestSupport.waitUntil(() -> list.getAdapter().getCount() == 0);
		// The toast says there are no sales this month.
		assertEquals("本月暂无销售记录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingFieldsShowTheirPromptAndSendNothing() throws Exception {
		// With nothing chosen, the store is the first field checked.
		sale.findViewById(R.id.button_dataupdate_06).performClick();
		assertEquals("请选择销售网点", ShadowToast.getTextOfLatestToast());
		sale.findViewById(R.id.edittext_dataupdate_03).performClick();
		// The product dialog needs a group to be chosen first.
		assertEquals("请先选择产品类别", ShadowToast.getTextOfLatestToast());
		pick(R.id.edittext_dataupdate_01, 1);
		pick(R.id.edittext_dataupdate_02, 2);
		sale.findViewById(R.id.edittext_dataupdate_03).performClick();
		// The group at index 2 has no products, so only a toast appears.
		assertEquals("暂无该类产品", ShadowToast.getTextOfLatestToast());
		pick(R.id.edittext_dataupdate_02, 0);
		pick(R.id.edittext_dataupdate_03, 1);
		assertEquals("绿茶", text(R.id.edittext_dataupdate_03));
		sale.findViewById(R.id.button_dataupdate_06).performClick();
		assertEquals("请输入销量", ShadowToast.getTextOfLatestToast());
		type(R.id.edittext_dataupdate_06, "2");
		sale.findViewById(R.id.button_dataupdate_06).performClick();
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
		type(R.id.edittext_dataupdate_04, "标题");
		sale.findViewById(R.id.button_dataupdate_06).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

		// another group clears the product, and submit asks for it again
		pick(R.id.edittext_dataupdate_02, 1);
		assertEquals("", text(R.id.edittext_dataupdate_03));
		type(R.id.edittext_dataupdate_05, "内容");
		sale.findViewById(R.id.button_dataupdate_06).performClick();
		assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());
		// None of the refused submits reached the server.
		assertTrue(server.rows("sale").isEmpty());
	}

	@Test
	public void productCachesAreFetchedOnceWhileTheirVersionHolds() throws Exception {
		// The product group list and the product list follow the first recorded call.
		assertTrue(server.calls.get(1).startsWith("productGroupList "));
		assertTrue(server.calls.get(2).startsWith("productList "));
		int calls = server.calls.size();
		// A second SaleManage with unchanged versions starts no load.
		assertFalse(Robolectric.buildActivity(SaleManage.class).setup().get().loading);

		// a new product version refetches the products only
		server.config().put("vProduct", "4");
		AppTestSupport.loggedIn(server);
		Robolectric.buildActivity(SaleManage.class).setup();
		AppTestSupport.waitUntil(() -> AppTestSupport.data().readFile(AppConfig.productListKey).contains("\"ver\":\"4\""));
		assertEquals(calls + 1, server.calls.size());
		assertTrue(server.calls.get(calls).startsWith("productList "));
	}
}
