/*
 * Click handler that closes the CommInfoList screen by calling finish on the instance passed to
 * its constructor.
 */
package com.prinevik.view;

import android.view.View;

class CommInfoListCloseListener implements View.OnClickListener {
    final CommInfoList commInfoList;
    CommInfoListCloseListener(CommInfoList commInfoList) {

        this.commInfoList = commInfoList;
    }

    @Override
    public void onClick(View view) {
        commInfoList.finish();
    }
}
