/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.search), which no registry serves: a walking
 * route found.
 */
package com.baidu.mapapi.search;

public class MKWalkingRouteResult extends RouteResult<MKRoutePlan> {

	MKWalkingRouteResult(MKPlanNode start, MKRoutePlan plan) {
		super(start, plan);
	}
}
