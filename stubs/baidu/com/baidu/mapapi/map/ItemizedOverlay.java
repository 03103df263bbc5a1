/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves: a layer of
 * markers. A tap on a marker calls onTap(index); a tap on no dot of the map calls
 * onTap(GeoPoint, MapView).
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final ArrayList<Item> items = new ArrayList<Item>();

	/** The stand-in draws dots, so the default marker is not kept. */
	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint pt, MapView mapView) {
		return false;
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	public void addItem(List<Item> items) {
		this.items.addAll(items);
	}

	public boolean removeAll() {
		items.clear();
		return true;
	}

	@Override
	List<GeoPoint> points() {
		List<GeoPoint> points = new ArrayList<GeoPoint>();
		for (Item item : items)
			points.add(item.point);
		return points;
	}

	@Override
	void tap(int index) {
		onTap(index);
	}
}
