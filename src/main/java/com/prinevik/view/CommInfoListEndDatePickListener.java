/*
 * Click handler that asks CommInfoList to show its date picker with type 2, the value that
 * CommInfoListDateSetListener maps to the end date field.
 */
package com.prinevik.view;

import android.view.View;

class CommInfoListEndDatePickListener implements View.OnClickListener {
    final CommInfoList commInfoList;
    CommInfoListEndDatePickListener(CommInfoList commInfoList) {

        this.commInfoList = commInfoList;
    }

    @Override
    public void onClick(View view) {
        commInfoList.showDatePicker(2);
    }
}
