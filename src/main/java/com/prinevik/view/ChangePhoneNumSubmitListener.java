/*
 * Submit handler for the phone number change screen. It checks that a number was typed and, if so,
 * builds a form-style query from the saved user's login and operator ids, the company id and the
 * typed number, then hands it to the screen's startRequest.
 */
package com.prinevik.view;

import android.view.View;
import android.widget.Toast;

import com.prinevik.config.AppConfig;

class ChangePhoneNumSubmitListener implements View.OnClickListener {
    final ChangePhoneNum changePhoneNum;
    ChangePhoneNumSubmitListener(ChangePhoneNum changePhoneNum) {

        this.changePhoneNum = changePhoneNum;
    }

    @Override
    public void onClick(View view) {
        // The shared static urlIndex is set on every click, even when the check below then stops
        // the request.
        AppConfig.urlIndex = 37;
        // An empty field only shows a long toast asking for the phone number, and no request is
        // sent.
        if (changePhoneNum.phoneEdit.getText().toString().equals("")) {
            Toast.makeText(changePhoneNum.getApplicationContext(),
                    "请输入您的手机号", Toast.LENGTH_LONG).show();
        } else {

            String forRequest = "loginId=" + changePhoneNum.userInfo.getLid()
                    + "&companyId=" + AppConfig.companyId + "&operId="
                    + changePhoneNum.userInfo.getOperId() + "&maaiiTel="
                    + changePhoneNum.phoneEdit.getText().toString();
            changePhoneNum.startRequest(forRequest);
        }
    }
}
