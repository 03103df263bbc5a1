package com.prinevik.view;

import android.view.View;

class CommInfoListFirstTabListener implements View.OnClickListener {
    final CommInfoList commInfoList;
    CommInfoListFirstTabListener(CommInfoList commInfoList) {

        this.commInfoList = commInfoList;
    }

    @Override
    public void onClick(View view) {
        // Switches the list to tab 1.
        commInfoList.manageTab(1);
    }
}
