/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.search), which no registry serves: a driving
 * route found.
 */
package com.baidu.mapapi.search;

public class MKDrivingRouteResult extends RouteResult<MKRoutePlan> {

	MKDrivingRouteResult(MKPlanNode start, MKRoutePlan plan) {
		super(start, plan);
	}
}
