/*
 * Adapts a list of group maps, each with a "name" entry, into tab rows for PhoneListNew and
 * highlights the row at selectedIndex. Callers move the highlight with setSelectedIndex followed
 * by a data-change notification, which makes getView run again. While selectedIndex is 1, getView
 * also rebuilds PhoneListNew's left contact list from the cached contact file, using that group's
 * name.
 */
package com.prinevik.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.prinevik.config.AppConfig;

import java.util.ArrayList;
import java.util.Map;

class PhoneGroupTabAdapter extends BaseAdapter {
    final PhoneListNew phoneListNew;
    int selectedIndex;

    public PhoneGroupTabAdapter(PhoneListNew phoneListNew, Activity activity,
            ArrayList array) {
        super();
        this.phoneListNew = phoneListNew;
        // Row 1 starts highlighted, and index 1 is also the value that triggers the contact reload
        // in getView.
        selectedIndex = 1;
        data = array;
        this.activity = activity;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int i) {
        return data.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View itemView;
        TextView textView;
        // A row is inflated only when no recycled view is given; otherwise the passed view is
        // reused.
        if (convertView == null) {
            LayoutInflater layoutInflater = this.activity
                    .getLayoutInflater();
            itemView = layoutInflater.inflate(R.layout.item, null);
        } else {
            itemView = convertView;
        }

        textView = (TextView) itemView.findViewById(R.id.tv_item);
        CharSequence s = (CharSequence) ((Map) data.get(i)).get("name");
        textView.setText(s);

        // Both branches set the text color and the background, so a recycled row never keeps the
        // highlight of the row it showed before.
        if (i == selectedIndex) {
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.txl_btn_hover);
        } else {
            textView.setTextColor(Color.BLACK);
            textView.setBackgroundResource(R.drawable.search_bg);
        }
        
        // 默认选中第二项时，用该分组刷新左侧联系人列表
        if (selectedIndex == 1) {
            // The check tests selectedIndex, not i, so the file is read and parsed again for every
            // row drawn while row 1 is selected. data must hold at least two entries for get(1).
            phoneListNew.customers = phoneListNew.parser.parseContactsWrapped(phoneListNew.helper.readFile(AppConfig.phoneListKey),
                    (String) ((Map) data.get(1)).get("name"));
            SimpleAdapter leftGridAdapter = new SimpleAdapter(
                    phoneListNew,
                    phoneListNew.customers,
                    R.layout.phonelist_item,
                    new String[] { "phonename" },
                    new int[] { R.id.textview_phonelist_01 });
            phoneListNew.leftListView.setAdapter(leftGridAdapter);
        }

        return itemView;
    }

    private ArrayList data;
    private Activity activity;
}
