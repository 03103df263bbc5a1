/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves: the events a
 * MapView reports.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public interface MKMapViewListener {

	void onClickMapPoi(MapPoi mapPoi);

	void onGetCurrentMap(Bitmap bitmap);

	void onMapAnimationFinish();

	void onMapMoveFinish();
}
