/*
 * Handles a pick in the customer type dialog of CustFilesList. The same position selects the row
 * of custTypeList, whose custTypeId is stored on the screen, and the label in custTypeNames shown
 * in the field, so both lists must share one order.
 */
package com.prinevik.view;

import android.content.DialogInterface;

import java.util.Map;

class CustFilesListCustTypeDialogListener implements DialogInterface.OnClickListener {
    final CustFilesList custFilesList;
    CustFilesListCustTypeDialogListener(CustFilesList custFilesList) {

        this.custFilesList = custFilesList;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        custFilesList.selectedIndex = which;
        custFilesList.custTypeId = ((String) ((Map) custFilesList.custTypeList
                .get(custFilesList.selectedIndex)).get("custTypeId"));
        custFilesList.custTypeEdit
                .setText(custFilesList.custTypeNames[custFilesList.selectedIndex]);
        dialog.dismiss();
    }
}
