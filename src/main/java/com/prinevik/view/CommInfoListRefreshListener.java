/*
 * Click handler that reruns the list query by calling startQuery on the CommInfoList it was built
 * with.
 */
package com.prinevik.view;

import android.view.View;

class CommInfoListRefreshListener implements View.OnClickListener {
    final CommInfoList commInfoList;
    CommInfoListRefreshListener(CommInfoList commInfoList) {

        this.commInfoList = commInfoList;
    }

    @Override
    public void onClick(View view) {
        commInfoList.startQuery();
    }
}
