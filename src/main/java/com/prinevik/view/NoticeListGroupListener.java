/*
 * Filters the notice list by group. The tapped view's ID is used as an index into groupItems, so
 * each group button's ID must equal its position in that list. For example, a view with ID 2
 * selects groupItems.get(2).get("groupId").
 */
package com.prinevik.view;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

class NoticeListGroupListener implements View.OnClickListener {
    private final ArrayList groupItems;
    final NoticeList noticeList;

    NoticeListGroupListener(NoticeList noticeList, ArrayList groupItems) {
        this.noticeList = noticeList;
        this.groupItems = groupItems;
    }

    @Override
    public void onClick(View v) {
        noticeList.groupFilter = (String) ((Map) this.groupItems.get(v.getId()))
                .get("groupId");
        // 刷新当前的数据列表
        noticeList.refreshList();
    }
}
