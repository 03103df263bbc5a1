/*
 * Background service that sets up a location client on its first start and asks it for a fresh fix
 * on every later start. Each start is handled in onStartCommand; onDestroy stops the client and
 * unregisters the listener. latitude and longitude are static, and MessageDialog and MapSearch
 * read them directly.
 */
package com.prinevik.view;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.prinevik.config.SignInController;

/**
 * 后台定位服务：每次启动取一次位置，交给SignInController上传位置并获取新通知
 */
public class GPSService extends Service {

	/**
	 * Double.MIN_VALUE is the smallest positive double, not a negative marker; when scaled by 1E6
	 * and cast to int, it becomes 0.
	 */
	public static double latitude = Double.MIN_VALUE;
	public static double longitude = Double.MIN_VALUE;

	SignInController controller;
	private LocationClient locationClient;
	private GPSLocationListener locationListener;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (locationClient == null) {
			locationClient = new LocationClient(getApplicationContext());
			locationListener = new GPSLocationListener(this);
			locationClient.registerLocationListener(locationListener);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			// bd09ll asks the map SDK for coordinates in its own latitude/longitude system.
			option.setCoorType("bd09ll");
			locationClient.setLocOption(option);
			locationClient.start();
		} else {
			locationClient.requestLocation();
		}
		// The system does not restart the service after killing it; only another start command
		// brings it back.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (locationClient != null) {
			locationClient.stop();
			locationClient.unRegisterLocationListener(locationListener);
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
