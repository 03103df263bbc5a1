/*
 * Robolectric tests of ToolSetting, the 系统设置 screen. Each test runs with a logged-in MobileServer
 * and a fresh ToolSetting from setUp. Most tests click a row, build the screen it started, act on
 * it, and check the toast, whether the screen finished, files on the device or the rows the server
 * stored. They cover password and phone changes, auto login, feedback, the version check and
 * upgrade download, about, clearing cached lists and the web page.
 */
package com.prinevik.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.prinevik.config.AppConfig;
import com.prinevik.network.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import qdmobile.MobileServer;

@RunWith(RobolectricTestRunner.class)
public class ToolSettingTest {

	private MobileServer server;
	private ToolSetting setting;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startServer();
		AppTestSupport.loggedIn(server);
		setting = Robolectric.buildActivity(ToolSetting.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Clicks a row of 系统设置 and opens the screen it starts. */
	private <T extends Activity> T open(int row, Class<T> screen) {
		setting.findViewById(row).performClick();
		Intent intent = shadowOf(setting).getNextStartedActivity();
		// Fails the test when the row started some other activity.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void type(Activity screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	/**
	 * Takes an Activity or a Dialog, since the upgrade tests read views inside the dialog; any
	 * other object fails the cast to Dialog.
	 */
	private static String text(Object screen, int view) {
		TextView found = screen instanceof Activity ? ((Activity) screen).findViewById(view)
				: ((Dialog) screen).findViewById(view);
		return found.getText().toString();
	}

	/**
	 * Returns without waiting, so callers decide whether to wait for finishing or read the toast
	 * at once.
	 */
	private ChangePassword changePassword(String old, String fresh, String again) {
		ChangePassword screen = open(R.id.textview_setting_01, ChangePassword.class);
		type(screen, R.id.editText_changepassword_oldpassword, old);
		type(screen, R.id.editText_changepassword_newpassword, fresh);
		type(screen, R.id.editText_changepassword_affirmpassword, again);
		screen.findViewById(R.id.button_changepassword_ok).performClick();
		return screen;
	}

	@Test
	public void changedPasswordIsTheOneTheNextLoginNeeds() throws Exception {
		ChangePassword screen = changePassword("123456", "654321", "654321");
		AppTestSupport.waitUntil(screen::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// After the change, operpwd is saved empty in the local config, and the login below must
		// succeed with 654321.
		assertTrue(AppTestSupport.data().readFile(AppConfig.localConfigFile).contains("operpwd:''"));

		Login login = Robolectric.buildActivity(Login.class).setup().get();
		type(login, R.id.edittext_login_account, "zhang");
		type(login, R.id.edittext_login_password, "654321");
		type(login, R.id.edittext_login_company, "C001");
		login.findViewById(R.id.button_login_ok).performClick();
		AppTestSupport.waitUntil(login::isFinishing);
	}

	@Test
	public void mismatchedOrWrongOldPasswordChangesNothing() throws Exception {
		ChangePassword screen = changePassword("123456", "654321", "654320");
		// A mismatch is caught before any request: no call is made, and the toast is there without
		// waiting.
		assertEquals("请确认两次输入的新密码相同", ShadowToast.getTextOfLatestToast());
		assertTrue(server.calls.isEmpty());

		screen = changePassword("111111", "654321", "654321");
		AppTestSupport.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong old password does reach the server; the screen stays open and operPwd is still
		// PASSWORD_MD5.
		assertFalse(screen.isFinishing());
		assertEquals(AppTestSupport.PASSWORD_MD5, server.rows("operator", "operId", "zhang").get(0).get("operPwd"));
	}

	@Test
	public void phoneNumberIsStoredOnTheServer() throws Exception {
		ChangePhoneNum screen = open(R.id.textview_setting_02, ChangePhoneNum.class);
		type(screen, R.id.editText_changephone_num, "13900000009");
		screen.findViewById(R.id.button_changephone_ok).performClick();
		AppTestSupport.waitUntil(screen::isFinishing);
		assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13900000009", server.rows("operator", "operId", "zhang").get(0).get("maaiiTel"));
	}

	@Test
	public void autoLoginRowFlipsIsLogin() {
		// isLogin starts at 否; each click of row 03 flips it between 是 and 否, and row 09 shows the
		// current value.
		assertEquals("否", text(setting, R.id.textview_setting_09));
		setting.findViewById(R.id.textview_setting_03).performClick();
		assertEquals("是", setting.preferences.getString("isLogin", ""));
		assertEquals("是", text(setting, R.id.textview_setting_09));
		setting.findViewById(R.id.textview_setting_03).performClick();
		assertEquals("否", setting.preferences.getString("isLogin", ""));
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneIsRefused() throws Exception {
		Feedback screen = open(R.id.textview_setting_04, Feedback.class);
		screen.findViewById(R.id.button_feedback_ok).performClick();
		// An empty feedback is refused with a toast and no request.
		assertEquals("请输入您的建议或意见", ShadowToast.getTextOfLatestToast());
		assertTrue(server.calls.isEmpty());

		type(screen, R.id.edittext_feedback, "希望增加导出功能");
		screen.findViewById(R.id.button_feedback_ok).performClick();
		AppTestSupport.waitUntil(screen::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertEquals("希望增加导出功能", server.rows("feedback", "operId", "zhang").get(0).get("contents"));
	}

	@Test
	public void currentVersionIsUpToDate() {
		setting.findViewById(R.id.textview_setting_05).performClick();
		// The version in the server's config matches, so only a toast appears and no dialog opens.
		assertEquals("当前已经是最新版本！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	/** systemConfig names another version: the check offers it and 升级 starts the download. */
	private Dialog upgradeTo(String apk) {
		// v2.2.9 differs from the v2.2.8 shown by About; loggedIn runs again after the config
		// change, before the check.
		server.config().put("androidVerId", "v2.2.9");
		server.config().put("androidDownLoad", apk);
		AppTestSupport.loggedIn(server);
		setting.findViewById(R.id.textview_setting_05).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The same button first confirms the upgrade and, once the download is done, starts the
		// install.
		dialog.findViewById(R.id.dialog_search_okbut).performClick();
		return dialog;
	}

	@Test
	public void anotherVersionIsDownloadedAndOfferedForInstall() throws Exception {
		String apk = server.url() + "/download/signin.apk";
		Dialog dialog = upgradeTo(apk);
		AppTestSupport.waitUntil(() -> "下载完成".equals(text(dialog, R.id.dialog_update_title)));
		// Once the title reads 下载完成, progress must be 100% and the file saved at getDownloadPath
		// must match stubs/server/download/signin.apk byte for byte.
		assertEquals("已下载：100%", text(dialog, R.id.down_tv));
		String saved = FileUtils.getDownloadPath(setting, apk);
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/download/signin.apk")),
				Files.readAllBytes(Paths.get(saved)));

		dialog.findViewById(R.id.dialog_search_okbut).performClick();
		Intent install = shadowOf(setting).getNextStartedActivity();
		// The install is an ACTION_VIEW intent whose data is the file URI of the saved path.
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(new File(saved)), install.getData());
	}

	@Test
	public void failedDownloadClosesTheDialog() throws Exception {
		Dialog dialog = upgradeTo(server.url() + "/download/missing.apk");
		// With this URL the download fails; the dialog closes and a toast reports the failure.
		AppTestSupport.waitUntil(() -> !dialog.isShowing());
		assertEquals("下载失败，请检查网络设置～", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsTheSystemConfig() {
		About screen = open(R.id.textview_setting_06, About.class);
		assertEquals("版权所有：演示公司", text(screen, R.id.textview_about_copyright));
		assertEquals("支持电话：010-12345678", text(screen, R.id.textview_about_phone));
		assertEquals("官方网址：http://127.0.0.1/", text(screen, R.id.textview_about_web));
		assertEquals("v2.2.8", text(screen, R.id.textview_about_ver));
	}

	@Test
	public void clearCacheRemovesTheCachedLists() {
		// Each cached list gets a small JSON body so its file exists before clearing.
		String[] lists = { AppConfig.storeListKey, AppConfig.productGroupListKey, AppConfig.productListKey,
				AppConfig.phoneListKey };
		for (String list : lists)
			AppTestSupport.data().writeFile(list, "{\"ret\":\"1\",\"ver\":\"3\"}");
		setting.findViewById(R.id.textview_setting_07).performClick();
		assertEquals("清除成功!", ShadowToast.getTextOfLatestToast());
		for (String list : lists)
			assertFalse(list, setting.getFileStreamPath(list).exists());
		// Clearing removes all four lists but keeps localConfigFile.
		assertTrue(setting.getFileStreamPath(AppConfig.localConfigFile).exists());
	}

	@Test
	public void webPageLoadsTheCompanySite() {
		MyWebView screen = open(R.id.textview_setting_08, MyWebView.class);
		WebView webView = screen.findViewById(R.id.webview);
		// The page loaded is the same address the About screen shows.
		assertEquals("http://127.0.0.1/", shadowOf(webView).getLastLoadedUrl());
	}
}
