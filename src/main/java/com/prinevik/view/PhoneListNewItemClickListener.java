/*
 * Handles a click on a group in PhoneListNew's group list: it shows the right panel, highlights
 * the clicked group and fills the left list with that group's contacts. Group 0 shows the add
 * button and uses phoneList, sending a request with urlIndex 43 while phoneList is still null.
 * Every other group hides the add button and parses the cached contact file with the group's name.
 * PhoneListNewDetailClickListener later reads the add button's visibility.
 */
package com.prinevik.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.prinevik.config.AppConfig;

import java.util.Map;

class PhoneListNewItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    PhoneListNewItemClickListener(PhoneListNew phoneListNew) {
        this.phoneListNew = phoneListNew;
    }

    public void onItemClick(AdapterView parent, View arg1, int position, long arg3) {
        // panelShown lets the slide-in animation run only on the first click; later clicks leave
        // the panel as it is.
        if (!this.phoneListNew.panelShown) {
            this.phoneListNew.panelShown = true;
            this.phoneListNew.rightLayout.startAnimation(this.phoneListNew.slideInAnimation);
            this.phoneListNew.rightLayout.setVisibility(View.VISIBLE);
        }

        this.phoneListNew.customerAdapter.setSelectedIndex(position);
        // Notifying the adapter redraws the rows, so the highlight moves to the clicked position.
        this.phoneListNew.customerAdapter.notifyDataSetChanged();
        
        Map map = (Map) ((ListView) parent).getItemAtPosition(position);
        if (position == 0) {
            SimpleAdapter simpleAdapter;
            this.phoneListNew.addButton.setVisibility(View.VISIBLE);

            if (this.phoneListNew.phoneList == null) {
                // The value 43 is stored both in mode and in the global AppConfig.urlIndex before
                // the request goes out, and custId is sent empty.
                int mode = 43;
                this.phoneListNew.mode = mode;
                AppConfig.urlIndex = mode;

                this.phoneListNew.startRequest("loginId=" + this.phoneListNew.userInfo.getLid() 
                        + "&companyId=" + AppConfig.companyId 
                        + "&operId=" + this.phoneListNew.userInfo.getOperId() 
                        + "&custId=");
            } else {
                simpleAdapter = new SimpleAdapter(this.phoneListNew,
                        this.phoneListNew.phoneList,
                        R.layout.phonelist_item,
                        new String[] { "phonename" },
                        new int[] { R.id.textview_phonelist_01 });
                this.phoneListNew.leftListView.setAdapter(simpleAdapter);
            }
        } else {
            this.phoneListNew.addButton.setVisibility(View.GONE);

            // The contact file is read again on every click and parsed together with the "name"
            // entry of the clicked group's map.
            this.phoneListNew.customers = this.phoneListNew.parser.parseContactsWrapped(
                    this.phoneListNew.helper.readFile(AppConfig.phoneListKey),
                    (String) map.get("name"));
            SimpleAdapter simpleAdapter = new SimpleAdapter(this.phoneListNew,
                    this.phoneListNew.customers,
                    R.layout.phonelist_item,
                    new String[] { "phonename" },
                    new int[] { R.id.textview_phonelist_01 });

            this.phoneListNew.leftListView.setAdapter(simpleAdapter);
        }

    }

    final PhoneListNew phoneListNew;
}
