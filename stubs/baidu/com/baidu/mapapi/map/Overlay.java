/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves: a layer of
 * points on a MapView, drawn as dots; a tap on a dot reaches tap(index).
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.List;

public abstract class Overlay {

	/** The points of this layer in item order; a null point is not drawn. */
	abstract List<GeoPoint> points();

	/** A tap on the dot of points().get(index). */
	abstract void tap(int index);

	int color() {
		return 0xFFD03030;
	}

	void draw(Canvas canvas, MapView mapView, Paint paint) {
		paint.setColor(color());
		for (GeoPoint point : points())
			if (point != null)
				canvas.drawCircle(mapView.x(point), mapView.y(point), MapView.DOT, paint);
	}
}
