/*
 * Handles a pick in the customer type dialog of CustFilesAdd. The same position selects the row of
 * custTypeList, whose custTypeId is kept for the submit request, and the label in custTypeNames
 * shown in the field, so both must be in the same order.
 */
package com.prinevik.view;

import android.content.DialogInterface;

import java.util.Map;

class CustFilesAddCustTypeDialogListener implements DialogInterface.OnClickListener {
    final CustFilesAdd custFilesAdd;
    CustFilesAddCustTypeDialogListener(CustFilesAdd custFilesAdd) {

        this.custFilesAdd = custFilesAdd;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        custFilesAdd.selectedIndex = which;
        custFilesAdd.custTypeId = (String) ((Map) custFilesAdd.custTypeList
                .get(custFilesAdd.selectedIndex)).get("custTypeId");
        custFilesAdd.custTypeEdit
                .setText(custFilesAdd.custTypeNames[custFilesAdd.selectedIndex]);
        dialog.dismiss();
    }
}
