/*
 * Saves the customer form of CustFilesAdd. A blank name stops with a toast; otherwise an empty
 * custId means a new customer and a non-empty one means an update of that customer. Both branches
 * send the same form fields, with free-text values URI-encoded, and differ in urlIndex, the extra
 * custId parameter and where the coordinates come from.
 */
package com.prinevik.view;

import android.net.Uri;
import android.view.View;

import com.prinevik.config.AppConfig;

class CustFilesAddSubmitListener implements View.OnClickListener {
    final CustFilesAdd custFilesAdd;
    CustFilesAddSubmitListener(CustFilesAdd custFilesAdd) {

        this.custFilesAdd = custFilesAdd;
    }

    @Override
    public void onClick(View view) {
        // Only the name is required; every other field may be empty and is then sent as an empty
        // value.
        if (custFilesAdd.nameEdit.getText().toString().equals("")) {
            custFilesAdd.showToast("请输入客户名称");
        } else if (custFilesAdd.custId.equals("")) {
            custFilesAdd.pendingRequest = 41;
            AppConfig.urlIndex = 41;
            // A new customer takes lng and lat straight from GPSService at click time, so it does
            // not depend on the location button. custTypeId and imageGuid go unencoded as stored,
            // and province, city and area are sent as their displayed names, not their ids.
            String forRequest = "loginId=" + custFilesAdd.currentUser.getLid() + "&companyId=" + AppConfig.companyId
                    + "&operId=" + custFilesAdd.currentUser.getOperId() + "&custName=" + Uri.encode(custFilesAdd.nameEdit.getText().toString()) + "&pro="
                    + Uri.encode(custFilesAdd.provinceEdit.getText().toString()) + "&city=" + Uri.encode(custFilesAdd.cityEdit.getText().toString()) + "&area="
                    + Uri.encode(custFilesAdd.areaEdit.getText().toString()) + "&address=" + Uri.encode(custFilesAdd.addressEdit.getText().toString()) + "&lng="
                    + GPSService.longitude + "&lat=" + GPSService.latitude + "&tel=" + Uri.encode(custFilesAdd.telEdit.getText().toString()) + "&custType="
                    + custFilesAdd.custTypeId + "&fax=" + Uri.encode(custFilesAdd.faxEdit.getText().toString()) + "&web=" + Uri.encode(custFilesAdd.webEdit.getText().toString()) + "&post="
                    + Uri.encode(custFilesAdd.postEdit.getText().toString()) + "&msg=" + Uri.encode(custFilesAdd.msgEdit.getText().toString()) + "&imageGuid=" + custFilesAdd.imageGuid;
            custFilesAdd.startRequest(forRequest);
        } else {
            // An existing customer keeps pendingRequest 41 but uses urlIndex 42, and sends the
            // stored latitude and longitude instead of the live GPS values.
            custFilesAdd.pendingRequest = 41;
            AppConfig.urlIndex = 42;
            // custId is placed right after operId; if the location button was never pressed, lng
            // and lat carry whatever latitude and longitude CustFilesAdd already held.
            String forRequest = "loginId=" + custFilesAdd.currentUser.getLid() + "&companyId=" + AppConfig.companyId
                    + "&operId=" + custFilesAdd.currentUser.getOperId() + "&custId=" + custFilesAdd.custId + "&custName="
                    + Uri.encode(custFilesAdd.nameEdit.getText().toString()) + "&pro=" + Uri.encode(custFilesAdd.provinceEdit.getText().toString()) + "&city="
                    + Uri.encode(custFilesAdd.cityEdit.getText().toString()) + "&area=" + Uri.encode(custFilesAdd.areaEdit.getText().toString()) + "&address="
                    + Uri.encode(custFilesAdd.addressEdit.getText().toString()) + "&lng=" + custFilesAdd.longitude + "&lat="
                    + custFilesAdd.latitude + "&tel=" + Uri.encode(custFilesAdd.telEdit.getText().toString()) + "&custType="
                    + custFilesAdd.custTypeId + "&fax=" + Uri.encode(custFilesAdd.faxEdit.getText().toString()) + "&web="
                    + Uri.encode(custFilesAdd.webEdit.getText().toString()) + "&post=" + Uri.encode(custFilesAdd.postEdit.getText().toString()) + "&msg="
                    + Uri.encode(custFilesAdd.msgEdit.getText().toString()) + "&imageGuid=" + custFilesAdd.imageGuid;
            custFilesAdd.startRequest(forRequest);
        }
    }
}
