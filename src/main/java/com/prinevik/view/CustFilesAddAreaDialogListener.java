/*
 * Handles a pick in the area dialog of CustFilesAdd: it stores the picked position in the screen's
 * selectedIndex, shows the matching entry of areaNames in the area field, and closes the dialog.
 * The position must be a valid index into areaNames.
 */
package com.prinevik.view;

import android.content.DialogInterface;

class CustFilesAddAreaDialogListener implements DialogInterface.OnClickListener {
    final CustFilesAdd custFilesAdd;
    CustFilesAddAreaDialogListener(CustFilesAdd custFilesAdd) {

        this.custFilesAdd = custFilesAdd;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        custFilesAdd.selectedIndex = which;
        custFilesAdd.areaEdit
                .setText(custFilesAdd.areaNames[custFilesAdd.selectedIndex]);
        dialog.dismiss();
    }
}
