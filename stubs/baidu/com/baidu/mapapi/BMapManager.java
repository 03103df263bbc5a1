/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves. init() is the
 * SDK's key check: it refuses every key (onGetPermissionState(300)) and the refusal stays, so
 * every MKSearch on this manager answers with a permission error. Only a test's own call to
 * authorize() accepts it; the searches then hand on to the Geocoder the test gives.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

public class BMapManager {

	/** The key check refused. */
	public static final int PERMISSION_REFUSED = 300;

	/** Set only by authorize(); null while the key is refused. */
	private Geocoder geocoder;

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		listener.onGetPermissionState(PERMISSION_REFUSED);
		return true;
	}

	/** For tests only (the app never calls it): accepts the key, searches go to this Geocoder. */
	public void authorize(Geocoder geocoder) {
		this.geocoder = geocoder;
	}

	/** The Geocoder searches hand on to, or null while the key is refused. */
	public Geocoder geocoder() {
		return geocoder;
	}
}
