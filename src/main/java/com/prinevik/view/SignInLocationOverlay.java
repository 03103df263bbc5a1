/*
 * Overlay for SignIn's own position. Tapping it opens the sign dialog with an empty snippet, then
 * the default tap handling runs.
 */
package com.prinevik.view;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

class SignInLocationOverlay extends MyLocationOverlay {
	
	final SignIn signIn;
	
	public SignInLocationOverlay(SignIn signIn, MapView mapView) {
		super(mapView);
		
		this.signIn = signIn;
	}

	@Override
	protected boolean dispatchTap() {
		signIn.showSignDialog("");
		return super.dispatchTap();
	}
}
