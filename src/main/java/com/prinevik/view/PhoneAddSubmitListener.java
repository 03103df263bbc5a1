/*
 * Sends the PhoneAdd form to the server as a URL-encoded query string, either adding a contact or
 * updating one. The extras choose the request: a custId selects the add request (urlIndex 47), and
 * otherwise a custPhoneId selects the update request (urlIndex 48). The contact name must be
 * non-empty, or only a toast is shown. PhoneListAddListener and PhoneListNewAddListener open
 * PhoneAdd with a custId, and the detail edit listeners open it with a custPhoneId.
 */
package com.prinevik.view;

import android.net.Uri;
import android.view.View;

import com.prinevik.config.AppConfig;

class PhoneAddSubmitListener implements View.OnClickListener {

    PhoneAddSubmitListener(PhoneAdd phoneAdd) {
        this.phoneAdd = phoneAdd;
    }

    public void onClick(View arg0) {
        String msg;
        // With no extras neither request can be built, so the click does nothing, not even the
        // empty-name toast.
        if (this.phoneAdd.extras == null)
            return;
        
        // The name check comes first, so an empty name blocks both requests; only the exact empty
        // string fails, so a name made of spaces passes.
        if (this.phoneAdd.nameEdit.getText().toString().equals("")) {
            msg = "请输入联系人姓名";
            this.phoneAdd.showToast(msg);
        } else if (this.phoneAdd.extras.getString("custId") != null) {
            // urlIndex is global and is set before the request, presumably so the response can be
            // matched to this operation.
            AppConfig.urlIndex = 47;
            // Field values are URL-encoded. The phoneEdit text goes out as mobile and the
            // mobileEdit text as phone. MSN is always sent empty.
            msg = "loginId=" + this.phoneAdd.currentUser.getLid() 
                    + "&companyId=" + AppConfig.companyId 
                    + "&operId=" + this.phoneAdd.currentUser.getOperId() 
                    + "&custId=" + this.phoneAdd.extras.getString("custId")
                    + "&duty=" + Uri.encode(this.phoneAdd.dutyEdit.getText().toString()) 
                    + "&phoneName=" + Uri.encode(this.phoneAdd.nameEdit.getText().toString())
                    + "&mobile=" + Uri.encode(this.phoneAdd.phoneEdit.getText().toString()) 
                    + "&phone=" + Uri.encode(this.phoneAdd.mobileEdit.getText().toString()) 
                    + "&shortNum=" + Uri.encode(this.phoneAdd.shortNumEdit.getText().toString())
                    + "&address=" + Uri.encode(this.phoneAdd.addressEdit.getText().toString()) 
                    + "&email=" + Uri.encode(this.phoneAdd.emailEdit.getText().toString()) 
                    + "&QQ="+ Uri.encode(this.phoneAdd.qqEdit.getText().toString()) 
                    + "&MSN" + "=" 
                    + "&msg" + "=" + Uri.encode(this.phoneAdd.msgEdit.getText().toString());
            this.phoneAdd.startRequest(msg);
        } else if (this.phoneAdd.extras.getString("custPhoneId") != null) {
            // This request carries the same fields as the add request but is keyed by custPhoneId
            // instead of custId. If the extras hold both ids, custId wins because it is tested
            // first, and if they hold neither, nothing is sent.
            AppConfig.urlIndex = 48;
            // Uri.encode turns a duty of "a&b c" into a%26b%20c, so user text cannot split the
            // query into extra fields; loginId, operId and the ids are inserted without encoding.
            msg = "loginId=" + this.phoneAdd.currentUser.getLid() 
                    + "&companyId=" + AppConfig.companyId 
                    + "&operId=" + this.phoneAdd.currentUser.getOperId() 
                    + "&custPhoneId=" + this.phoneAdd.extras.getString("custPhoneId")
                    + "&duty=" + Uri.encode(this.phoneAdd.dutyEdit.getText().toString()) 
                    + "&phoneName=" + Uri.encode(this.phoneAdd.nameEdit.getText().toString()) 
                    + "&mobile=" + Uri.encode(this.phoneAdd.phoneEdit.getText().toString()) 
                    + "&phone=" + Uri.encode(this.phoneAdd.mobileEdit.getText().toString()) 
                    + "&shortNum=" + Uri.encode(this.phoneAdd.shortNumEdit.getText().toString()) 
                    + "&address=" + Uri.encode(this.phoneAdd.addressEdit.getText().toString()) 
                    + "&email=" + Uri.encode(this.phoneAdd.emailEdit.getText().toString()) 
                    + "&QQ=" + Uri.encode(this.phoneAdd.qqEdit.getText().toString()) 
                    + "&MSN=" + "&msg=" 
                    + Uri.encode(this.phoneAdd.msgEdit.getText().toString());
            this.phoneAdd.startRequest(msg);
        }

    }

    final PhoneAdd phoneAdd;
}
