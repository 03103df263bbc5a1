package com.prinevik.view;

import android.content.DialogInterface;

import java.util.Map;

class CustFilesAddCityDialogListener implements DialogInterface.OnClickListener {
    final CustFilesAdd custFilesAdd;
    CustFilesAddCityDialogListener(CustFilesAdd custFilesAdd) {

        this.custFilesAdd = custFilesAdd;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        custFilesAdd.selectedIndex = which;
        custFilesAdd.cityEdit
                .setText(custFilesAdd.cityNames[custFilesAdd.selectedIndex]);
        // The city id is kept in cityId, which the area loader sends.
        custFilesAdd.cityId = ((String) ((Map) custFilesAdd.cityList
                .get(custFilesAdd.selectedIndex)).get("cityId"));
        // The areas are fetched again for the new city.
        custFilesAdd.areaList = null;
        dialog.dismiss();
    }
}
