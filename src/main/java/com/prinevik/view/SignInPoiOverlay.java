/*
 * Marker overlay on SignIn's map; tapping a marker opens the sign dialog for that point.
 */
package com.prinevik.view;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

class SignInPoiOverlay extends ItemizedOverlay {
	
	final SignIn signIn;
	
	public SignInPoiOverlay(SignIn signIn, Drawable marker, MapView mapView) {
		super(marker, mapView);
		this.signIn = signIn;
	}

	@Override
	protected boolean onTap(int i) {
		
		// The tapped item's snippet is handed to showSignDialog, so each marker needs the snippet
		// the dialog should show. Returning true marks the tap as handled.
		OverlayItem item = getItem(i);
		
		signIn.showSignDialog(item.getSnippet());

		return true;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		
		super.onTap(pt, mapView);
		
		return false;
	}

}
