/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.search), which no registry serves: the POIs of
 * a search. Geocoder does not group its answers by city, so there is never a list of other cities.
 */
package com.baidu.mapapi.search;

import java.util.ArrayList;

public class MKPoiResult {

	private final ArrayList<MKPoiInfo> pois;

	MKPoiResult(ArrayList<MKPoiInfo> pois) {
		this.pois = pois;
	}

	public int getCurrentNumPois() {
		return pois.size();
	}

	public ArrayList<MKPoiInfo> getAllPoi() {
		return pois;
	}

	public int getCityListNum() {
		return 0;
	}

	public MKCityListInfo getCityListInfo(int index) {
		throw new IndexOutOfBoundsException("no city list");
	}
}
