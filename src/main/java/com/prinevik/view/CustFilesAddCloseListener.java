/*
 * Click handler that closes the CustFilesAdd screen by calling finish on the instance passed to
 * its constructor.
 */
package com.prinevik.view;

import android.view.View;

class CustFilesAddCloseListener implements View.OnClickListener {
    final CustFilesAdd custFilesAdd;
    CustFilesAddCloseListener(CustFilesAdd custFilesAdd) {

        this.custFilesAdd = custFilesAdd;
    }

    @Override
    public void onClick(View view) {
        custFilesAdd.finish();
    }
}
