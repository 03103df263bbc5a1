/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.search), which no registry serves: a transit
 * plan; the stand-in's plans hold one route.
 */
package com.baidu.mapapi.search;

public class MKTransitRoutePlan extends MKRoutePlan {

	MKTransitRoutePlan(MKRoute route) {
		super(route);
	}
}
