/*
 * Opens CommInfoDetail for a tapped row of the CommInfoList list, copying the row's title,
 * contents, creator and creation time into the intent extras as strings. Each row item must be a
 * HashMap holding all four keys, since toString is called on every value.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class CommInfoListItemClickListener implements AdapterView.OnItemClickListener {
    final CommInfoList commInfoList;
    CommInfoListItemClickListener(CommInfoList commInfoList) {

        this.commInfoList = commInfoList;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The adapter view is cast to ListView and the item to HashMap, so this listener only fits
        // a ListView whose items are maps.
        HashMap map = (HashMap) ((ListView) adapterView).getItemAtPosition(
                i);
        Intent intent = new Intent(commInfoList,
                CommInfoDetail.class);
        // The four values are gathered in one Bundle and attached together through putExtras
        // before the detail screen starts.
        Bundle bundle = new Bundle();
        bundle.putString("title", map.get(
                "title").toString());
        bundle.putString("contents",
                map.get("contents").toString());
        bundle.putString("createOper",
                map.get("createOper").toString());
        bundle.putString("createTime",
                map.get("createTime").toString());
        intent.putExtras(bundle);
        commInfoList.startActivity(intent);
    }
}
