/*
 * Deletes one notice, both from storage through noticeDao and from the adapter's items. It then
 * redraws the list and updates the badge count.
 */
package com.prinevik.view;

import android.view.View;

import java.util.Map;

class NoticeListDeleteListener implements View.OnClickListener {
    private final int position;
    final NoticeListAdapter adapter;

    NoticeListDeleteListener(NoticeListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The Did is read from items before the row is removed, because the map cannot be found at
        // that position after remove().
        adapter.noticeList.selectedIndex = this.position;
        // 删除当前记录
        adapter.noticeList.noticeDao.deleteNotice(((String) ((Map) adapter.items
                .get(position)).get("Did")).toString());
        // 删除当前显示
        adapter.items.remove(position);
        // After the removal, later rows move up one position. Redrawing binds them again with
        // listeners for their new positions.
        adapter.noticeList.adapter.notifyDataSetChanged();
        adapter.noticeList.refreshBadge();
    }

}
