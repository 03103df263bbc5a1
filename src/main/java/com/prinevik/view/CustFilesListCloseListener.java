/*
 * Click handler that closes the CustFilesList screen by calling finish on the instance passed to
 * its constructor.
 */
package com.prinevik.view;

import android.view.View;

class CustFilesListCloseListener implements View.OnClickListener {
    final CustFilesList custFilesList;
    CustFilesListCloseListener(CustFilesList custFilesList) {

        this.custFilesList = custFilesList;
    }

    @Override
    public void onClick(View view) {
        custFilesList.finish();
    }
}
