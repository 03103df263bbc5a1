/*
 * Logs out from the login screen. It reloads the saved login info, stops the GPS service if
 * Welcome started one, and writes the info back with a blank password. It then finishes every
 * activity in ActivityCollector and this one.
 */
package com.prinevik.view;

import android.content.DialogInterface;

import com.prinevik.config.ActivityCollector;
import com.prinevik.config.AppConfig;
import com.prinevik.data.AppDataManager;

class LoginLogoutListener implements DialogInterface.OnClickListener {
    final Login login;

    LoginLogoutListener(Login login) {
        this.login = login;
    }

    public void onClick(DialogInterface dialog, int which) {

        login.dataManager = new AppDataManager(login);
        String jsonStr = login.dataManager
                .readFile(AppConfig.localConfigFile);
        login.loginInfo = login.dataManager
                .parseLoginInfo(jsonStr);

        if (Welcome.gpsIntent != null) {
            login.stopService(Welcome.gpsIntent);
        }

        // The saved config is read first, so the write-back keeps every other field and only the
        // password is cleared.
        login.loginInfo.setOperPwd("");
        login.dataManager.writeFile(
                AppConfig.localConfigFile,
                login.loginInfo.toString());

        ActivityCollector.getInstance().finishAll();
        login.finish();
    }
}
