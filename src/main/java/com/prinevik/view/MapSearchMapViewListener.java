/*
 * Map view callback for MapSearch. Of its four callbacks, only a tap on a map POI does something:
 * it shows that POI's text in a short toast.
 */
package com.prinevik.view;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;

class MapSearchMapViewListener implements MKMapViewListener {
    final MapSearch mapSearch;

    MapSearchMapViewListener(MapSearch mapSearch) {
        this.mapSearch = mapSearch;
    }

    @Override
    public void onMapAnimationFinish() {
    }

    @Override
    public void onMapMoveFinish() {
    }

    @Override
    public void onClickMapPoi(MapPoi mapPoiInfo) {
        // A null POI gives no toast, so a tap that reports no POI has no effect.
        if (mapPoiInfo != null) {
            String title = mapPoiInfo.strText;
            Toast.makeText(mapSearch, title, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onGetCurrentMap(Bitmap b) {
    }
}
