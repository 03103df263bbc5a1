/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves: a POI of the
 * base map (the stand-in draws no base map, so none is ever tapped).
 */
package com.baidu.mapapi.map;

public class MapPoi {

	public String strText;
}
