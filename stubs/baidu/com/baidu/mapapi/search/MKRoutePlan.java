/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.search), which no registry serves: a driving or
 * walking plan; the stand-in's plans hold one route.
 */
package com.baidu.mapapi.search;

import java.util.Collections;
import java.util.List;

public class MKRoutePlan {

	private final List<MKRoute> routes;

	MKRoutePlan(MKRoute route) {
		routes = Collections.singletonList(route);
	}

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}
}
