/*
 * Turns on the delete buttons in the notice list by setting delete mode to 1 and redrawing. It
 * does nothing if no adapter has been set yet.
 */
package com.prinevik.view;

import android.view.View;

class NoticeListDeleteModeListener implements View.OnClickListener {
    final NoticeList noticeList;

    NoticeListDeleteModeListener(NoticeList noticeList) {
        this.noticeList = noticeList;
    }

    @Override
    public void onClick(View v) {
        if (noticeList.adapter != null) {
            // 非0时显示删除按钮
            noticeList.adapter.setDeleteMode(1);
            noticeList.adapter.notifyDataSetChanged();
        }
    }

}
