/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.search), which no registry serves: a city that
 * has results.
 */
package com.baidu.mapapi.search;

public class MKCityListInfo {

	public String city;
}
