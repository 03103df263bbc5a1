/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.search), which no registry serves: a start or
 * end of a route search, given by name.
 */
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {

	public String name;
	public GeoPoint pt;
}
