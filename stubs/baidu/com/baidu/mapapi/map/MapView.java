/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves. A plain View
 * with no tiles: a solid background and a dot per overlay point, placed by the centre and zoom of
 * its MapController. A tap on a dot goes to the topmost overlay that has it (ItemizedOverlay and
 * PoiOverlay onTap(index), MyLocationOverlay dispatchTap()); a tap on no dot goes to each
 * ItemizedOverlay as onTap(GeoPoint, MapView).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

	/** Radius of a dot, in pixels. */
	static final float DOT = 10;
	/** How near a dot a tap must be, in pixels. */
	private static final float REACH = 30;

	private final ArrayList<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	MKMapViewListener listener;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFFEAE6DC);
	}

	public MapController getController() {
		return controller;
	}

	/** The stand-in draws no zoom buttons. */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		invalidate();
	}

	/** Nothing to pause, resume or free: the stand-in loads no tiles. */
	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
	}

	/** Keeps the centre and zoom level in the activity's saved state. */
	public void onSaveInstanceState(Bundle state) {
		state.putIntArray("mapView", new int[] { controller.center.getLatitudeE6(),
				controller.center.getLongitudeE6(), controller.zoom });
	}

	public void onRestoreInstanceState(Bundle state) {
		int[] saved = state.getIntArray("mapView");
		if (saved != null) {
			controller.center = new GeoPoint(saved[0], saved[1]);
			controller.zoom = saved[2];
		}
	}

	float x(GeoPoint point) {
		return getWidth() / 2f + (point.getLongitudeE6() - controller.center.getLongitudeE6()) * controller.scale();
	}

	float y(GeoPoint point) {
		return getHeight() / 2f - (point.getLatitudeE6() - controller.center.getLatitudeE6()) * controller.scale();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay overlay : overlays)
			overlay.draw(canvas, this, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			tap(event.getX(), event.getY());
		return true;
	}

	private void tap(float x, float y) {
		for (int i = overlays.size() - 1; i >= 0; i--) {
			List<GeoPoint> points = overlays.get(i).points();
			for (int j = 0; j < points.size(); j++) {
				GeoPoint point = points.get(j);
				if (point != null && Math.hypot(x(point) - x, y(point) - y) <= REACH) {
					overlays.get(i).tap(j);
					return;
				}
			}
		}
		GeoPoint pt = new GeoPoint(
				controller.center.getLatitudeE6() + (int) ((getHeight() / 2f - y) / controller.scale()),
				controller.center.getLongitudeE6() + (int) ((x - getWidth() / 2f) / controller.scale()));
		for (Overlay overlay : new ArrayList<Overlay>(overlays))
			if (overlay instanceof ItemizedOverlay)
				((ItemizedOverlay<?>) overlay).onTap(pt, this);
	}
}
