/*
 * Closes the MapSearch screen when its back control is tapped, by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class MapSearchBackListener implements View.OnClickListener {
    final MapSearch mapSearch;

    MapSearchBackListener(MapSearch mapSearch) {
        this.mapSearch = mapSearch;
    }

    @Override
    public void onClick(View v) {
        mapSearch.finish();
    }
}
