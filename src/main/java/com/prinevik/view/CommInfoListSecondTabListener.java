package com.prinevik.view;

import android.view.View;

class CommInfoListSecondTabListener implements View.OnClickListener {
    final CommInfoList commInfoList;
    CommInfoListSecondTabListener(CommInfoList commInfoList) {

        this.commInfoList = commInfoList;
    }

    @Override
    public void onClick(View view) {
        // Opens the end-date picker.
        commInfoList.showDatePicker(2);
    }
}
