/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves: the POIs of a
 * search; a tap on one calls onTap(index).
 */
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends Overlay {

	private ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView) {
	}

	public void setData(ArrayList<MKPoiInfo> pois) {
		this.pois = pois;
	}

	public MKPoiInfo getPoi(int index) {
		return pois.get(index);
	}

	protected boolean onTap(int index) {
		return false;
	}

	@Override
	List<GeoPoint> points() {
		List<GeoPoint> points = new ArrayList<GeoPoint>();
		for (MKPoiInfo poi : pois)
			points.add(poi.pt);
		return points;
	}

	@Override
	void tap(int index) {
		onTap(index);
	}

	@Override
	int color() {
		return 0xFFE08020;
	}
}
