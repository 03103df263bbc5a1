/*
 * Works like SignInLocationListener but for SignInPoi. Every field it writes and every view it
 * refreshes belongs to the SignInPoi activity passed in.
 */
package com.prinevik.view;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Copies each location fix into the location overlay, redraws the map and pans to the fix.
 */
public class SignInPoiLocationListener implements BDLocationListener {
	
	final SignInPoi signInPoi;
	
	public SignInPoiLocationListener(SignInPoi signInPoi) {
		this.signInPoi = signInPoi;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix returns early, so the map keeps its previous position.
		if (location == null) {
			return;
		} else {
			signInPoi.locationData.latitude = location.getLatitude();
			signInPoi.locationData.longitude = location.getLongitude();
			signInPoi.locationData.accuracy = location.getRadius();
			signInPoi.locationData.direction = location.getDerect();
			signInPoi.locationOverlay.setData(signInPoi.locationData);
			signInPoi.mapView.refresh();
			
			// Coordinates are scaled to integer microdegrees, so a longitude of 116.5 becomes
			// 116500000.
			signInPoi.mapController.animateTo(new GeoPoint(
					(int) (signInPoi.locationData.latitude * 1e6),
					(int) (signInPoi.locationData.longitude * 1e6)), signInPoi.handler.obtainMessage(1));
		}
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}
}
