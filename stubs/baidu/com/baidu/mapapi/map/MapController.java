/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves: the centre and
 * zoom level of a MapView. Moves take effect at once.
 */
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

	private final MapView mapView;
	/** The SDK's starting centre (Beijing). */
	GeoPoint center = new GeoPoint(39915000, 116404000);
	int zoom = 12;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/** Pixels per microdegree: the world is 256 px wide at level 0 and doubles each level. */
	float scale() {
		return (float) (256 * Math.pow(2, zoom) / 360e6);
	}

	public void setZoom(int level) {
		zoom = level;
		mapView.invalidate();
	}

	/** The stand-in has no base-map POIs to click. */
	public void enableClick(boolean enabled) {
	}

	public void animateTo(GeoPoint point) {
		animateTo(point, null);
	}

	/** Centres the map on the point, then sends the message, as the SDK does when a move ends. */
	public void animateTo(GeoPoint point, Message message) {
		center = point;
		mapView.invalidate();
		if (mapView.listener != null)
			mapView.listener.onMapAnimationFinish();
		if (message != null)
			message.sendToTarget();
	}

	/** Takes the highest level (19 at most, 3 at least) at which the spans fit the view. */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		for (zoom = 19; zoom > 3; zoom--)
			if (latSpanE6 * scale() <= mapView.getHeight() && lonSpanE6 * scale() <= mapView.getWidth())
				break;
		mapView.invalidate();
	}
}
