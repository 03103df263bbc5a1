/*
 * Forwards a click to PathSearch.onRouteClick, passing along the clicked view unchanged.
 */
package com.prinevik.view;

import android.view.View;

class PathSearchClickListener implements View.OnClickListener {

    PathSearchClickListener(PathSearch pathSearch) {
        this.pathSearch = pathSearch;
    }

    public void onClick(View arg0) {
        this.pathSearch.onRouteClick(arg0);
    }

    final PathSearch pathSearch;
}
