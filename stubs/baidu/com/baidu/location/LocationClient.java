/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
 * It hands on to Android's LocationManager (GPS provider): start() and requestLocation()
 * deliver the last known fix, and start() also asks for later fixes every scanSpan ms.
 * Fixes reach the listeners on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient implements LocationListener {

	private final LocationManager manager;
	private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started)
			return;
		started = true;
		try {
			if (option.scanSpan > 0)
				manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0,
						this, Looper.getMainLooper());
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		requestLocation();
	}

	public void stop() {
		if (!started)
			return;
		started = false;
		manager.removeUpdates(this);
	}

	public int requestLocation() {
		Location last;
		try {
			last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		} catch (SecurityException e) {
			return 1;
		}
		if (last == null)
			return 1;
		final Location fix = last;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				onLocationChanged(fix);
			}
		});
		return 0;
	}

	@Override
	public void onLocationChanged(Location location) {
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
			listener.onReceiveLocation(new BDLocation(location));
	}
}
