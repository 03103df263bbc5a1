/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: the listener
 * BMapManager.init reports the key check to.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
