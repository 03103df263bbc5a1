package com.prinevik.view;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.BooleanSupplier;

import qdmobile.MobileServer;

/**
 * Starts the stand-in server, saves its address in the app's setting, and waits for requests
 * while idling the main looper.
 */
public class AppTestSupport {

	/**
	 * The password value that loggedIn writes into the local config.
	 */
	public static final String PASSWORD_MD5 = "e14fcd72fc01736928c70c08a0328de5";

	/** Starts the server and saves its address and company id as the Setting screen does. */
	public static MobileServer startServer() throws Exception {
		MobileServer server = new MobileServer(0);
		AppConfig.serverUrl = server.url();
		// companyId is static and read by every request, so it is set together with serverUrl
		// before any screen starts.
		AppConfig.companyId = "C001";
		AppConfig.showLoading = true;
		// Overwrites any local config left by an earlier test with the new server address.
		saveConfig("", "", "");
		// The badge is static, so it is cleared to keep a view from an earlier test from being
		// reused.
		MainTab.unreadBadge = null;
		// the system config Welcome seeds on first launch
		try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(AppConfig.systemConfigFile)) {
			data().writeFile(AppConfig.systemConfigFile, new String(in.readAllBytes(), "UTF-8"));
		}
		return server;
	}

	static void saveConfig(String operId, String operPwd, String lid) {
		OperatorConfig config = new OperatorConfig();
		config.setOperId(operId);
		config.setOperPwd(operPwd);
		// The server name field holds the company id.
		config.setServerName(AppConfig.companyId);
		config.setServerUrl(AppConfig.serverUrl);
		config.setLid(lid);
		config.setWarnId("0");
		data().writeFile(AppConfig.localConfigFile, config.toString());
	}

	/** Opens a session for operator zhang and saves what Login saves after a login. */
	public static void loggedIn(MobileServer server) {
		Map<String, String> operator = server.rows("operator", "operId", "zhang").get(0);
		// The session id the server opens becomes the lid, which requests send as loginId.
		saveConfig("zhang", PASSWORD_MD5, server.openSession(operator));
		Map<String, Object> answer = MobileServer.answer("1", "获取成功");
		// The system config becomes the server's config entries plus ret and des, the shape of a
		// successful config response.
		answer.putAll(server.config());
		data().writeFile(AppConfig.systemConfigFile, MobileServer.json(answer));
	}

	static AppDataManager data() {
		Context context = RuntimeEnvironment.getApplication();
		return new AppDataManager(context);
	}

	/** Gives the device a GPS fix at the point and runs GPSService once, as its alarm does. */
	public static void gpsFix(double latitude, double longitude) {
		Application app = RuntimeEnvironment.getApplication();
		// The permission and the simulated fix must both be in place before the service starts.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		// Idling afterwards runs whatever the service posted to the main looper.
		Robolectric.buildService(GPSService.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (at most 15 s). */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Idles before each check so posted callbacks run; throws after 15 s instead of hanging.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Thread.sleep(20);
		}
	}
}
