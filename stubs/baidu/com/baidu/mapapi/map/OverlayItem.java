/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves: one marker of
 * an ItemizedOverlay.
 */
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {

	final GeoPoint point;
	private final String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.snippet = snippet;
	}

	/** The stand-in draws every item as a dot, so the marker is not kept. */
	public void setMarker(Drawable marker) {
	}

	public String getSnippet() {
		return snippet;
	}
}
