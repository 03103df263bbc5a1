/*
 * Map overlay of points of interest that, after the base tap handling, starts a detail search
 * through the given MKSearch for a tapped point flagged with caterer details.
 */
package com.prinevik.config;

import android.app.Activity;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKSearch;

public class PoiTapOverlay extends PoiOverlay {

	MKSearch search;

	public PoiTapOverlay(Activity activity, MapView mapView, MKSearch search) {
		super(activity, mapView);
		this.search = search;
	}

	@Override
	protected boolean onTap(int i) {
		super.onTap(i);
		MKPoiInfo info = getPoi(i);
		if (info.hasCaterDetails) {
			search.poiDetailSearch(info.uid);
		}
		return true;
	}

}
