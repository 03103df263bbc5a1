/*
 * Logs out from the main tab screen in the same steps as LoginLogoutListener. It reloads the saved
 * login info, stops the GPS service if one is running, and saves the info with an empty password.
 * It then finishes all collected activities and this one.
 */
package com.prinevik.view;

import android.content.DialogInterface;

import com.prinevik.config.ActivityCollector;
import com.prinevik.config.AppConfig;
import com.prinevik.data.AppDataManager;

class MainTabLogoutListener implements DialogInterface.OnClickListener {
    final MainTab mainTab;
    MainTabLogoutListener(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    public void onClick(DialogInterface dialog, int which) {

        mainTab.dataManager = new AppDataManager(mainTab);
        String jsonStr = mainTab.dataManager.readFile(AppConfig.localConfigFile);
        mainTab.loginInfo = mainTab.dataManager.parseLoginInfo(jsonStr);

        if(Welcome.gpsIntent!=null){
            mainTab.stopService(Welcome.gpsIntent);
        }

        // Only the password is blanked; the other parsed fields, such as the server name, are
        // written back unchanged.
        mainTab.loginInfo.setOperPwd("");
        mainTab.dataManager.writeFile(AppConfig.localConfigFile, mainTab.loginInfo.toString());
        ActivityCollector.getInstance().finishAll();
        mainTab.finish();
    }
}
