/*
 * Copies the current static GPSService coordinates as strings into CustFilesAdd and shows them as
 * "latitude,longitude"; these stored values are the ones the update branch of the submit listener
 * sends.
 */
package com.prinevik.view;

import android.view.View;

class CustFilesAddLocationListener implements View.OnClickListener {
    final CustFilesAdd custFilesAdd;
    CustFilesAddLocationListener(CustFilesAdd custFilesAdd) {

        this.custFilesAdd = custFilesAdd;
    }

    @Override
    public void onClick(View view) {
        custFilesAdd.latitude = Double.toString(GPSService.latitude);
        custFilesAdd.longitude = Double.toString(GPSService.longitude);
        custFilesAdd.locationView.setText(custFilesAdd.latitude + "," + custFilesAdd.longitude);
    }
}
