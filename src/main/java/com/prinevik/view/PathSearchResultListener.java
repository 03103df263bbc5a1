/*
 * Receives Baidu map search callbacks for PathSearch and draws driving, transit or walking routes
 * on its mapView; the empty bodies ignore address, bus line, POI and suggestion results. Each
 * route callback shows a toast and stops when the error code is non-zero or the result is null.
 * Otherwise it builds an overlay from the first plan and replaces every overlay on the map with
 * it. It then redraws, zooms to the route's span and centers on the start point.
 */
package com.prinevik.view;

import android.widget.Toast;

import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;

class PathSearchResultListener implements MKSearchListener {

    PathSearchResultListener(PathSearch pathSearch) {
        this.pathSearch = pathSearch;
    }

    public void onGetAddrResult(MKAddrInfo res, int error) {
    }

    public void onGetBusDetailResult(MKBusLineResult result, int iError) {
    }

    public void onGetDrivingRouteResult(MKDrivingRouteResult res,
            int error) {
        // PathSearch is passed as the Toast context, so it must be a Context, such as the activity
        // that owns mapView.
        if (error != 0 || res == null) {
            Toast.makeText(this.pathSearch, "抱歉，未找到结果",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        RouteOverlay routeOverlay = new RouteOverlay(this.pathSearch,
                this.pathSearch.mapView);
        // Only route 0 of plan 0 is drawn, so any other plans in the result are not shown.
        routeOverlay.setData(res.getPlan(0).getRoute(0));
        // Clearing before adding keeps a single route on the map, so a new search replaces the
        // previous route instead of stacking on it.
        this.pathSearch.mapView.getOverlays().clear();
        this.pathSearch.mapView.getOverlays().add(routeOverlay);
        this.pathSearch.mapView.refresh();
        // The spans are in microdegrees (E6), so the zoom fits the whole overlay; animateTo then
        // moves the center to the start point rather than to the route's middle.
        this.pathSearch.mapView.getController().zoomToSpan(
                routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
        this.pathSearch.mapView.getController().animateTo(res.getStart().pt);
    }

    public void onGetPoiDetailSearchResult(int type, int iError) {
    }

    public void onGetPoiResult(MKPoiResult res, int arg1, int error) {
    }

    public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
    }

    public void onGetTransitRouteResult(MKTransitRouteResult res,
            int error) {
        if (error != 0 || res == null) {
            Toast.makeText(this.pathSearch, "抱歉，未找到结果",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        TransitOverlay transitOverlay = new TransitOverlay(this.pathSearch,
                this.pathSearch.mapView);
        // TransitOverlay takes the whole first plan, unlike the RouteOverlay used for driving and
        // walking, which takes route 0 of plan 0.
        transitOverlay.setData(res.getPlan(0));
        this.pathSearch.mapView.getOverlays().clear();
        this.pathSearch.mapView.getOverlays().add(transitOverlay);
        this.pathSearch.mapView.refresh();
        this.pathSearch.mapView.getController().zoomToSpan(
                transitOverlay.getLatSpanE6(), transitOverlay.getLonSpanE6());
        this.pathSearch.mapView.getController().animateTo(res.getStart().pt);
    }

    public void onGetWalkingRouteResult(MKWalkingRouteResult res,
            int error) {
        if (error != 0 || res == null) {
            Toast.makeText(this.pathSearch, "抱歉，未找到结果",
                    Toast.LENGTH_SHORT).show();
            return;
        } else {
            RouteOverlay routeOverlay = new RouteOverlay(this.pathSearch,
                    this.pathSearch.mapView);

            routeOverlay.setData(res.getPlan(0).getRoute(0));
            this.pathSearch.mapView.getOverlays().clear();
            this.pathSearch.mapView.getOverlays().add(routeOverlay);
            this.pathSearch.mapView.refresh();

            this.pathSearch.mapView.getController().zoomToSpan(
                    routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
            this.pathSearch.mapView.getController().animateTo(
                    res.getStart().pt);
        }
    }

    final PathSearch pathSearch;
}
