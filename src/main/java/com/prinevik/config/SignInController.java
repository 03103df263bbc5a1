/*
 * Syncs the operator's logged positions and new notices with the server. syncLocationAndNotices
 * loads the operator from the local config file, appends the current position to a "location" log
 * in preferences, and sends the log with the operator's ids. It then starts a SignInPoller thread
 * that watches the session and reports to SignInHandler. SignInHandler relies on the session,
 * operator, stores and prefs that this class fills in.
 */
package com.prinevik.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.prinevik.data.NoticeDao;
import com.prinevik.data.AppDataManager;
import com.prinevik.network.NetworkSession;
import com.prinevik.network.ServiceUrls;
import com.prinevik.view.GPSService;
import com.prinevik.view.MainTab;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SignInController {

	AppDataManager configStore;
	NoticeDao noticeStore;
	NetworkSession session;
	OperatorConfig operator;
	public SharedPreferences prefs;
	public boolean running = false;
	protected Handler handler = new SignInHandler(this);
	private Context context;

	public SignInController(Context context) {
		this.context = context;
		if (noticeStore == null)
			noticeStore = new NoticeDao(context);
		prefs = context.getSharedPreferences("Localconfig2", Context.MODE_PRIVATE);
	}
	
	private void saveLocation(Double x, Double y) {
		String time = currentTimestamp();
		// Each entry is "x,y,yyyyMMddHHmmss" followed by "|" and is appended to the stored log.
		String location = prefs.getString("location", "") + x + "," + y + "," + time + "|";
		prefs.edit().putString("location", location).commit();
	}
	
	public void syncLocationAndNotices() {
		boolean canSync = false;
		configStore = new AppDataManager(context);
		operator = configStore.parseLoginInfo(configStore.readFile(AppConfig.localConfigFile));
		// A sync needs the unread badge to exist and a non-empty login id.
		if (MainTab.unreadBadge != null) {
			if (!operator.getLid().equals(""))
				canSync = true;
		}
		if (canSync) {
			session = new NetworkSession();
			AppConfig.urlIndex = 3;
			running = true;
			int intFromTime = 0;
			int intToTime = 2400;
			int intCurTime = 0;
			double longitude = 0;
			double latitude = 0;
			try {
				ServiceUrls urlList = new ServiceUrls();
				// Times are HHmm strings parsed to numbers, so "0930" becomes 930; because the
				// tests are strict, the defaults 0 and 2400 leave every minute except 00:00 inside
				// the window.
				intFromTime = Integer.parseInt(prefs.getString("time1", "0000"));
				intToTime = Integer.parseInt(prefs.getString("time2", "2400"));
				intCurTime = Integer.parseInt(currentHourMinute());
				// the position is only sampled inside the configured time window
				if (intCurTime < intToTime && intCurTime > intFromTime) {
					longitude = GPSService.longitude;
					latitude = GPSService.latitude;
					if (longitude == Double.MIN_VALUE)
						longitude = 0;
					if (latitude == Double.MIN_VALUE)
						latitude = 0;
				}
				// Saved as latitude then longitude, the reverse of the order they are read in.
				saveLocation(latitude, longitude);
				// The whole accumulated log is sent. It is cleared only when SignInHandler
				// receives status 3, so entries build up across syncs that get no reply.
				urlList.setParams("loginId=" + operator.getLid() + "&companyId="
						+ AppConfig.companyId + "&operId=" + operator.getOperId()
						+ "&noticeId=" + operator.getWarnId() 
						+ "&location="+prefs.getString("location", ""));
				session.send(urlList);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The poller starts even if sending threw, and it then acts on whatever status the
			// session reports.
			new Thread(new SignInPoller(this)).start();
		}
	}

	public void stop() {
		running = false;
		if (session != null) {
			session.cancel();
			session.finish();
		}
	}

	public String currentHourMinute() {
		SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
		return sdf.format(new Date());
	}

	public String currentTimestamp() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		return sdf.format(new Date());
	}
}
