/*
 * Opens PhoneDetail2 for the clicked PhoneList row, copying the contact fields of the row's map
 * into the intent extras.
 */
package com.prinevik.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.HashMap;

class PhoneListItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    PhoneListItemClickListener(PhoneList phoneList) {
        this.phoneList = phoneList;
    }

    public void onItemClick(AdapterView adapterView, View view, int position,
            long rid) {
        // The row item must be a HashMap, and every key read below must hold a non-null value,
        // since toString() is called on each one.
        HashMap hashMap = (HashMap) ((ListView) adapterView)
                .getItemAtPosition(position);
        Intent intent = new Intent(this.phoneList, PhoneDetail2.class);
        Bundle bundle = new Bundle();
        bundle.putString("phonename", hashMap.get("phonename").toString());
        bundle.putString("custPhoneId", hashMap.get("custPhoneId").toString());
        bundle.putString("mobile", hashMap.get("mobile").toString());
        bundle.putString("phone", hashMap.get("phone").toString());
        bundle.putString("address", hashMap.get("address").toString());
        bundle.putString("msg", hashMap.get("msg").toString());
        bundle.putString("QQ", hashMap.get("QQ").toString());
        bundle.putString("email", hashMap.get("email").toString());
        // The row stores the short number under the lowercase key shortnum, but it is passed on as
        // shortNum, the key that PhoneDetail2EditListener reads.
        bundle.putString("shortNum", hashMap.get("shortnum").toString());
        // createOper and createTime reach PhoneDetail2 but are not forwarded when
        // PhoneDetail2EditListener opens PhoneAdd.
        bundle.putString("createOper", hashMap.get("createOper").toString());
        bundle.putString("createTime", hashMap.get("createTime").toString());
        bundle.putString("duty", hashMap.get("duty").toString());
        intent.putExtras(bundle);
        this.phoneList.startActivity(intent);
    }

    final PhoneList phoneList;
}
