/*
 * Receives map search results for SignInPoi but uses only the address lookup: a successful lookup
 * fills the address field. OpenStoreAddListener later passes that field to MyStoreAdd. Bus, route,
 * POI and suggestion results are ignored.
 */
package com.prinevik.view;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

class SignInPoiSearchListener implements MKSearchListener {
	
	final SignInPoi signInPoi;
	
	SignInPoiSearchListener(SignInPoi signInPoi) {
		this.signInPoi = signInPoi;
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int errorCode) {
		// A failed lookup leaves the address empty.
		if (errorCode != 0 || result == null) {
			return;
		}
		// strAddr replaces any address shown before, so the field reflects the latest successful
		// lookup.
		signInPoi.addressView.setText(result.strAddr);
	}

	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int errorCode) {
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int errorCode) {
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int errorCode) {
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int errorCode) {
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult result, int errorCode) {
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int errorCode) {
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int errorCode) {
	}
}
