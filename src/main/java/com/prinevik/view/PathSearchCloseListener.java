/*
 * Closes the PathSearch screen when its close control is tapped, by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class PathSearchCloseListener implements View.OnClickListener {
    final PathSearch pathSearch;

    PathSearchCloseListener(PathSearch pathSearch) {
        this.pathSearch = pathSearch;
    }

    @Override
    public void onClick(View v) {
        pathSearch.finish();
    }
}
