/*
 * Forwards a tap to MapSearch.onSearchClick, passing the tapped view so that method can act on it.
 */
package com.prinevik.view;

import android.view.View;

class MapSearchClickListener implements View.OnClickListener {
    final MapSearch mapSearch;

    MapSearchClickListener(MapSearch mapSearch) {
        this.mapSearch = mapSearch;
    }

    @Override
    public void onClick(View v) {
        mapSearch.onSearchClick(v);
    }
}
