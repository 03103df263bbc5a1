/*
 * Clears the notice group filter by setting it to "all", then reloads the list through
 * NoticeList.refreshList.
 */
package com.prinevik.view;

import android.view.View;

class NoticeListAllListener implements View.OnClickListener {
    final NoticeList noticeList;

    NoticeListAllListener(NoticeList noticeList) {
        this.noticeList = noticeList;
    }

    @Override
    public void onClick(View v) {

        noticeList.groupFilter = "all";
        // 刷新当前的数据列表
        noticeList.refreshList();
    }
}
