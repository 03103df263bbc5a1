/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.search), which no registry serves: a bus line
 * (the stand-in makes no bus line search).
 */
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
