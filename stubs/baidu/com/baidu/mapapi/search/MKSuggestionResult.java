/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.search), which no registry serves: suggestions
 * (the stand-in makes no suggestion search).
 */
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
