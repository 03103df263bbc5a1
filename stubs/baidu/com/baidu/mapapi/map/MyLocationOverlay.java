/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves: the own
 * position, drawn as a blue dot; a tap on it calls dispatchTap().
 */
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.Collections;
import java.util.List;

public class MyLocationOverlay extends Overlay {

	private LocationData data;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	/** The stand-in draws no compass. */
	public boolean enableCompass() {
		return false;
	}

	protected boolean dispatchTap() {
		return true;
	}

	@Override
	List<GeoPoint> points() {
		if (data == null)
			return Collections.emptyList();
		return Collections.singletonList(new GeoPoint((int) (data.latitude * 1e6), (int) (data.longitude * 1e6)));
	}

	@Override
	void tap(int index) {
		dispatchTap();
	}

	@Override
	int color() {
		return 0xFF2060D0;
	}
}
