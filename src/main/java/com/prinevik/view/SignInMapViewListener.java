/*
 * Handles map events on SignIn: tapping a map POI shows its name in a short toast. The other map
 * callbacks do nothing.
 */
package com.prinevik.view;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

class SignInMapViewListener implements MKMapViewListener {
	
	final SignIn signIn;

	SignInMapViewListener(SignIn signIn) {
		this.signIn = signIn;
	}

	@Override
	public void onClickMapPoi(MapPoi mapPoiInfo) {
		// A null POI shows no toast.
		if (mapPoiInfo != null) {
			String title = mapPoiInfo.strText;
			Toast.makeText(signIn, title,Toast.LENGTH_SHORT).show();
	    }
	}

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
