/*
 * Shows the saved server name and URL from the last login, so they can be checked and changed.
 * onCreate reads the login info from the local config file, fills the two fields, and hands saving
 * and closing to listener objects.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.network.NetworkAvailable;

/**
 * Setting ( 参数调整 )
 * 
 * 功能说明：此类主要用于参数调整
 * 
 */
public class Setting extends NetworkAvailable {

    private Button backButton;
    private Button okButton;
    EditText idEdit, urlEdit;
    AppDataManager helper;
    /**
     * Holds the parsed login info that fills the two fields.
     */
    OperatorConfig userInfo;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.signin_setting); // (1)
        backButton = (Button) findViewById(R.id.button_setting_back);
        okButton = (Button) findViewById(R.id.button_setting_ok); // (2)
        idEdit = (EditText) findViewById(R.id.edittext_setting_id); // (3)
        urlEdit = (EditText) findViewById(R.id.edittext_setting_url); // (4)

        helper = new AppDataManager(this); // (5)
        String info = helper.readFile(AppConfig.localConfigFile);
        userInfo = helper.parseLoginInfo(info);

        /**
         * 功能说明： （6）显示最近一次登录信息
         */

        if (!"".equals(userInfo.getServerUrl()) || userInfo.getServerUrl() == null) {
            urlEdit.setText(userInfo.getServerUrl());
        }

        // The server name follows the same rule as the URL: any value except "" is written into
        // idEdit.
        if (!"".equals(userInfo.getServerName()) || userInfo.getServerName() == null) {
            idEdit.setText(userInfo.getServerName());
        }

        /**
         * 功能说明：（7）添加监听
         */

        backButton.setOnClickListener(new SettingCloseListener(this));
        okButton.setOnClickListener(new SettingSaveListener(this));
    }

}
