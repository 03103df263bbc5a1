/*
 * Opens PhoneDetail for a contact clicked in PhoneListNew's left list, copying fields from the
 * row's map into the extras. The add button's visibility, which PhoneListNewItemClickListener sets
 * only for group 0, decides whether the editable fields are passed. It also decides whether state
 * becomes 1 or 0.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Map;

class PhoneListNewDetailClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    PhoneListNewDetailClickListener(PhoneListNew phoneListNew) {
        this.phoneListNew = phoneListNew;
    }

    public void onItemClick(AdapterView adapterView, View view, int position,
            long arg3) {
        Map hashMap = (Map) ((ListView) adapterView)
                .getItemAtPosition(position);
        Intent intent = new Intent(this.phoneListNew, PhoneDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("phonename", (String) hashMap.get("phonename"));
        bundle.putString("phone", (String) hashMap.get("phone"));
        bundle.putString("mobile", (String) hashMap.get("mobile"));
        bundle.putString("address", (String) hashMap.get("address"));
        bundle.putString("duty", (String) hashMap.get("duty"));
        // PhoneDetailEditListener reads this value back under the same lowercase key, shortnum.
        bundle.putString("shortnum", (String) hashMap.get("shortnum"));

        if (this.phoneListNew.addButton.getVisibility() == View.VISIBLE) {
            // In this branch the row must carry custPhoneId, msg, QQ and email, because toString()
            // is called on each cast value.
            bundle.putString("custPhoneId",
                    ((String) hashMap.get("custPhoneId")).toString());
            bundle.putString("msg", ((String) hashMap.get("msg")).toString());
            bundle.putString("QQ", ((String) hashMap.get("QQ")).toString());
            bundle.putString("email", ((String) hashMap.get("email")).toString());
            this.phoneListNew.state = 1;
        } else {
            this.phoneListNew.state = 0;
        }

        intent.putExtras(bundle);
        this.phoneListNew.startActivity(intent);
    }

    final PhoneListNew phoneListNew;
}
