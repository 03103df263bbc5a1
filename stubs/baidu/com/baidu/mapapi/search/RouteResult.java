/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.search), which no registry serves: what the
 * route results share: the start and the plans (one).
 */
package com.baidu.mapapi.search;

import java.util.Collections;
import java.util.List;

class RouteResult<P extends MKRoutePlan> {

	private final MKPlanNode start;
	private final List<P> plans;

	RouteResult(MKPlanNode start, P plan) {
		this.start = start;
		plans = Collections.singletonList(plan);
	}

	public MKPlanNode getStart() {
		return start;
	}

	public P getPlan(int index) {
		return plans.get(index);
	}
}
