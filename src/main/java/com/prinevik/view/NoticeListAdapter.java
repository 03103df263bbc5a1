/*
 * List adapter for NoticeList. Each row shows one notice map from items, using the keys title,
 * contents, createTime and state. It also has a read button and a delete button whose listeners
 * change both items and the stored notice. deleteMode controls whether the delete buttons are
 * shown. NoticeList sets it through setDeleteMode and must call notifyDataSetChanged to redraw the
 * rows.
 */
package com.prinevik.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

class NoticeListAdapter extends BaseAdapter {
    final NoticeList noticeList;
    /**
     * Raw list of Map rows. Items are removed or changed in place by NoticeListDeleteListener and
     * NoticeListMarkReadListener, so getCount follows those edits.
     */
    ArrayList items;
    private Activity activity;
    /**
     * Zero hides every delete button; any other value shows them.
     */
    private int deleteMode = 0;

    public NoticeListAdapter(NoticeList noticeList, Activity activity, ArrayList items) {
        this.noticeList = noticeList;
        this.items = items;
        this.activity = activity;
    }

    public void setDeleteMode(int deleteMode) {
        this.deleteMode = deleteMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ID is just the row's position, so it changes when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is used as it is, and only a missing one is inflated, so every field
        // below has to be set again on each bind.
        if (convertView == null) {
            LayoutInflater mInflater = activity.getLayoutInflater();
            vi = mInflater.inflate(R.layout.noticelist_item, null);
        }

        TextView title = (TextView) vi
                .findViewById(R.id.textview_earlywarning_title);// 标题
        TextView message = (TextView) vi
                .findViewById(R.id.textview_earlywarning_message);// 内容
        TextView time = (TextView) vi
                .findViewById(R.id.textview_earlywarning_time);// 创建时间
        final Button deleteButton = (Button) vi.findViewById(R.id.btn_delete);// 删除

        final Button isRead = (Button) vi.findViewById(R.id.btn_isread);// 是否已读

        title.setText((CharSequence) ((Map) this.items.get(position))
                .get("title"));
        message.setText((CharSequence) ((Map) this.items.get(position))
                .get("contents"));
        time.setText(noticeList.formatDateTime((String) ((Map) this.items
                .get(position)).get("createTime")));

        // "0" means unread and leaves the button enabled; any other state shows read and disables
        // it. Each row needs a non-null state for this check.
        if (((String) ((Map) this.items.get(position)).get("state"))
                .equals("0")) {
            isRead.setText("未读");
            isRead.setEnabled(true);

        } else {
            isRead.setText("已读");
            isRead.setEnabled(false);

        }

        // New listeners are attached on each bind, so a recycled row never keeps the position of
        // the row it showed before.
        isRead.setOnClickListener(new NoticeListMarkReadListener(this, position));
        deleteButton.setOnClickListener(new NoticeListDeleteListener(this, position));

        if (deleteMode == 0) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }

        return vi;
    }

}
