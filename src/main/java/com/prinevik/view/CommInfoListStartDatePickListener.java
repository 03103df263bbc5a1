/*
 * Click handler that asks CommInfoList to show its date picker with type 1, the value that
 * CommInfoListDateSetListener maps to the start date field.
 */
package com.prinevik.view;

import android.view.View;

class CommInfoListStartDatePickListener implements View.OnClickListener {
    final CommInfoList commInfoList;
    CommInfoListStartDatePickListener(CommInfoList commInfoList) {

        this.commInfoList = commInfoList;
    }

    @Override
    public void onClick(View view) {
        commInfoList.showDatePicker(1);
    }
}
