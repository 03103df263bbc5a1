/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.search), which no registry serves: one POI
 * found.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPoiInfo {

	public GeoPoint pt;
	public boolean hasCaterDetails;
	public String uid;
}
