package com.prinevik.view;

import android.content.DialogInterface;

import java.util.Map;

class CustFilesAddProvinceDialogListener implements DialogInterface.OnClickListener {
    final CustFilesAdd custFilesAdd;
    CustFilesAddProvinceDialogListener(CustFilesAdd custFilesAdd) {

        this.custFilesAdd = custFilesAdd;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // The selected index is shared with the other dialogs in CustFilesAdd.
        custFilesAdd.selectedIndex = which;
        // The province id is kept in provinceId, which the city loader sends.
        custFilesAdd.provinceId = ((String) ((Map) custFilesAdd.provinceList
                .get(custFilesAdd.selectedIndex)).get("provinceId"));
        // The cities are fetched again for the new province.
        custFilesAdd.cityList = null;
        custFilesAdd.provinceEdit
                .setText(custFilesAdd.provinceNames[custFilesAdd.selectedIndex]);
        dialog.dismiss();
    }
}
