/*
 * Opens the CommInfoAdd screen from CommInfoList with an explicit intent; the list is not
 * finished, so it stays below the new screen.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class CommInfoListAddListener implements View.OnClickListener {
    final CommInfoList commInfoList;

    CommInfoListAddListener(CommInfoList commInfoList) {

        this.commInfoList = commInfoList;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(commInfoList, CommInfoAdd.class);
        commInfoList.startActivity(intent);
    }
}
