/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.search), which no registry serves: a transit
 * route found.
 */
package com.baidu.mapapi.search;

public class MKTransitRouteResult extends RouteResult<MKTransitRoutePlan> {

	MKTransitRouteResult(MKPlanNode start, MKTransitRoutePlan plan) {
		super(start, plan);
	}
}
