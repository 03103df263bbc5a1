/*
 * Closes the Queryimage screen on click by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class QueryimageCloseListener implements View.OnClickListener {

    QueryimageCloseListener(Queryimage queryimage) {
        this.queryimage = queryimage;
    }

    public void onClick(View arg0) {
        this.queryimage.finish();
    }

    final Queryimage queryimage;
}
