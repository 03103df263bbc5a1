/*
 * Item overlay on SignInPoi's map. Item taps are consumed without any action. Taps on the map
 * itself run the default handling and are reported as unhandled.
 */
package com.prinevik.view;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class SignInPoiItemOverlay extends ItemizedOverlay {
	
	final SignInPoi signInPoi;
	
	public SignInPoiItemOverlay(SignInPoi signInPoi, Drawable marker, MapView mapView) {
		super(marker, mapView);
		this.signInPoi = signInPoi;
	}

	@Override
	protected boolean onTap(int i) {
		
		return true;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		
		super.onTap(pt, mapView);
		
		return false;
	}
}
