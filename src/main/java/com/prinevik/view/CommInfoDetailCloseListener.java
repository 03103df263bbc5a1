/*
 * Click handler that closes the CommInfoDetail screen passed to its constructor by calling finish
 * on it when tapped.
 */
package com.prinevik.view;

import android.view.View;

class CommInfoDetailCloseListener implements View.OnClickListener {
    final CommInfoDetail commInfoDetail;
    CommInfoDetailCloseListener(CommInfoDetail commInfoDetail) {

        this.commInfoDetail = commInfoDetail;
    }

    @Override
    public void onClick(View view) {
        commInfoDetail.finish();
    }
}
