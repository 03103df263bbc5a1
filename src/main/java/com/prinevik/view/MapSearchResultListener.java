/*
 * Receives Baidu search results for MapSearch. An address result starts a POI search in that city.
 * A POI result either draws its points on the map and moves the map to the first one that has a
 * coordinate, or lists the cities where matches were found. The detail callback only shows a
 * success or failure toast, and the route, bus and suggestion callbacks do nothing.
 */
package com.prinevik.view;

import android.widget.Toast;

import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.prinevik.config.PoiTapOverlay;

class MapSearchResultListener implements MKSearchListener {
    final MapSearch mapSearch;

    MapSearchResultListener(MapSearch mapSearch) {
        this.mapSearch = mapSearch;
    }

    @Override
    public void onGetAddrResult(MKAddrInfo res, int error) {
        // The address string is passed as the city, with the typed text as the keyword. A failed
        // lookup ends the search here.
        if (error != 0 || res == null) {
            Toast.makeText(mapSearch, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        mapSearch.search.poiSearchInCity(res.strAddr, mapSearch.searchText.getText().toString());
    }

    /**
     * This callback and the other empty ones below are required by MKSearchListener, and their
     * results are dropped.
     */
    @Override
    public void onGetBusDetailResult(MKBusLineResult result, int iError) {

    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
    }

    @Override
    public void onGetPoiDetailSearchResult(int type, int iError) {
        // Any non-zero error code counts as a failure.
        if (iError != 0) {
            Toast.makeText(mapSearch, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mapSearch, "成功，查看详情页面", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetPoiResult(MKPoiResult res, int type, int error) {
        // On a non-zero error or a null result, only a toast is shown and the map is left as it
        // was.
        if (error != 0 || res == null) {
            Toast.makeText(mapSearch, "抱歉，未找到结果",
                    Toast.LENGTH_LONG).show();
            return;
        }
        // 将地图移动到第一个POI中心点
        if (res.getCurrentNumPois() > 0) {
            // 将poi结果显示到地图上
            PoiTapOverlay overlay = new PoiTapOverlay(mapSearch,
                    mapSearch.mapView, mapSearch.search);
            overlay.setData(res.getAllPoi());
            // Old overlays are cleared first, so the map shows only this search's points, and
            // refresh() then redraws it.
            mapSearch.mapView.getOverlays().clear();
            mapSearch.mapView.getOverlays().add(overlay);
            mapSearch.mapView.refresh();
            // 跳过没有坐标的POI
            for (MKPoiInfo info : res.getAllPoi()) {
                // The loop stops at the first POI with a coordinate. If none has one, the map does
                // not move.
                if (info.pt != null) {
                    mapSearch.mapView.getController().animateTo(info.pt);
                    break;
                }
            }
        } else if (res.getCityListNum() > 0) {
            // 列出找到结果的城市
            String strInfo = "在";
            // Each city name is followed by a comma. For two cities A and B, the text becomes 在 +
            // "A," + "B," + 找到结果.
            for (int i = 0; i < res.getCityListNum(); i++) {
                strInfo += res.getCityListInfo(i).city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(mapSearch, strInfo, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetSuggestionResult(MKSuggestionResult result, int iError) {
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
    }

}
