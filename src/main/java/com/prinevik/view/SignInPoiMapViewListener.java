/*
 * Map view listener registered for SignInPoi. Every callback returns without changing the screen,
 * including taps on map POIs.
 */
package com.prinevik.view;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

class SignInPoiMapViewListener implements MKMapViewListener {
	
	final SignInPoi signInPoi;
	
	SignInPoiMapViewListener(SignInPoi signInPoi) {
		this.signInPoi = signInPoi;
	}

	@Override
	public void onClickMapPoi(MapPoi mapPoiInfo) {
		if (mapPoiInfo != null) {
			String title = mapPoiInfo.strText;
		}
	}

	/**
	 * Map snapshots, animation ends and move ends are all ignored.
	 */
	@Override
	public void onGetCurrentMap(Bitmap b) {
	}

	@Override
	public void onMapAnimationFinish() {
	}

	@Override
	public void onMapMoveFinish() {
	}
}
