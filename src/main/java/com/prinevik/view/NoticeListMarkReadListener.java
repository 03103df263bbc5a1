/*
 * Marks one notice as read. It updates the stored state through noticeDao and sets state "1" on
 * the row's map, then redraws the list so the button shows read and is disabled. Last, it updates
 * the badge.
 */
package com.prinevik.view;

import android.view.View;

import java.util.Map;

class NoticeListMarkReadListener implements View.OnClickListener {
    private final int position;
    final NoticeListAdapter adapter;

    NoticeListMarkReadListener(NoticeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Stored first so NoticeList knows which row was acted on.
        adapter.noticeList.selectedIndex = this.position;
        // 将当前记录标记已读
        adapter.noticeList.noticeDao.updateNoticeState(
                "1",
                ((String) ((Map) adapter.items
                        .get(position)).get("Did"))
                        .toString());
        // 获取当前的listview项
        Map change = (Map) adapter.items
                .get(position);
        // 修改项的状态为已读
        change.put("state", "1");
        // 修改ListView项
        adapter.items.set(position, change);
        //刷新listview
        adapter.noticeList.adapter.notifyDataSetChanged();
        // Called after both the stored state and the row map change, so the badge count takes this
        // notice as read.
        adapter.noticeList.refreshBadge();

    }

}
