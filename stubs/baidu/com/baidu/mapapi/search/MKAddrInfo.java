/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.search), which no registry serves: the address
 * of a point (empty when none was found).
 */
package com.baidu.mapapi.search;

public class MKAddrInfo {

	public String strAddr = "";
}
