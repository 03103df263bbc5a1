/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves: a route, drawn
 * as a line from its start to its end.
 */
package com.baidu.mapapi.map;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.baidu.mapapi.search.MKRoute;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.Arrays;
import java.util.List;

public class RouteOverlay extends Overlay {

	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	public int getLatSpanE6() {
		return Math.abs(route.getEnd().getLatitudeE6() - route.getStart().getLatitudeE6());
	}

	public int getLonSpanE6() {
		return Math.abs(route.getEnd().getLongitudeE6() - route.getStart().getLongitudeE6());
	}

	@Override
	List<GeoPoint> points() {
		return Arrays.asList(route.getStart(), route.getEnd());
	}

	/** A route's ends take no taps. */
	@Override
	void tap(int index) {
	}

	@Override
	int color() {
		return 0xFF20A040;
	}

	@Override
	void draw(Canvas canvas, MapView mapView, Paint paint) {
		paint.setColor(color());
		paint.setStrokeWidth(MapView.DOT / 2);
		canvas.drawLine(mapView.x(route.getStart()), mapView.y(route.getStart()), mapView.x(route.getEnd()),
				mapView.y(route.getEnd()), paint);
		super.draw(canvas, mapView, paint);
	}
}
