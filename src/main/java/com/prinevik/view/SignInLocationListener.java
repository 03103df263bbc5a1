/*
 * Feeds each location fix from the location client into SignIn's map. The fix is copied into
 * locationData, drawn by the location overlay, and the map pans to it.
 */
package com.prinevik.view;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class SignInLocationListener implements BDLocationListener {
	
	final SignIn signIn;
	
	public SignInLocationListener(SignIn signIn) {
		this.signIn = signIn;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored, so the last shown position stays in place.
		if (location == null) {
			return;
		} else {
			signIn.locationData.latitude = location.getLatitude();
			signIn.locationData.longitude = location.getLongitude();
			signIn.locationData.accuracy = location.getRadius();
			signIn.locationData.direction = location.getDerect();
			signIn.locationOverlay.setData(signIn.locationData);
			signIn.mapView.refresh();
			
			// GeoPoint takes integer microdegrees, so degrees are scaled by one million and
			// truncated; 39.5 becomes 39500000. A message with what set to 1, taken from SignIn's
			// handler, goes along with the animation.
			signIn.mapController.animateTo(new GeoPoint(
					(int) (signIn.locationData.latitude * 1e6),
					(int) (signIn.locationData.longitude * 1e6)), signIn.handler.obtainMessage(1));
		}
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
	}
}
