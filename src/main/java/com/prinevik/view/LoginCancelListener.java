/*
 * Dialog button handler for the login screen that changes no state on click; it only keeps the
 * Login reference.
 */
package com.prinevik.view;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnClickListener {
    final Login login;

    LoginCancelListener(Login login) {
        this.login = login;
    }

    public void onClick(DialogInterface dialog, int which) {

    }
}
