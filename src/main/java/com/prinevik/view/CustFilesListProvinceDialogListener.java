package com.prinevik.view;

import android.content.DialogInterface;

import java.util.Map;

class CustFilesListProvinceDialogListener implements DialogInterface.OnClickListener {
    final CustFilesList custFilesList;
    CustFilesListProvinceDialogListener(CustFilesList custFilesList) {

        this.custFilesList = custFilesList;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        custFilesList.selectedIndex = which;
        // The province id is stored in provinceId, and the name is shown in the edit field.
        custFilesList.provinceId = ((String) ((Map) custFilesList.provinceList
                .get(custFilesList.selectedIndex)).get("provinceId"));
        // The cities are fetched again for the new province.
        custFilesList.cityList = null;
        custFilesList.provinceEdit
                .setText(custFilesList.provinceNames[custFilesList.selectedIndex]);
        dialog.dismiss();
    }
}
