/*
 * Opens the Setting activity from the login screen when the settings control is tapped; the login
 * screen stays underneath it.
 */
package com.prinevik.view;

import android.content.Intent;
import android.view.View;

class LoginSettingClickListener implements View.OnClickListener {
    final Login login;

    LoginSettingClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        // 进入设置界面
        Intent intent = new Intent(login, Setting.class);
        login.startActivity(intent);
    }
}
