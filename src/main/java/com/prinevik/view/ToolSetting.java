/*
 * Settings screen. It binds nine text rows and a back button from the signin_setting2 layout,
 * parses the saved operator info from the local config file, and shows the isLogin flag from the
 * Localconfig2 preferences. Each row and the back button get their own click listener built with
 * this activity. Fields without private, such as loginStatusView and dataManager, are
 * package-visible, so classes in this package like those listeners can reach them.
 */
package com.prinevik.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.network.NetworkAvailable;

import java.util.HashMap;

/**
 * 系统设置
 */
public class ToolSetting extends NetworkAvailable {
    HashMap versionInfo;
    /**
     * Shows the stored isLogin text; unlike the other rows it is package-visible.
     */
    TextView loginStatusView;
    private Button backButton;
    private TextView changePasswordView;
    private TextView changePhoneView;
    private TextView autoLoginView;
    private TextView feedbackView;
    private TextView versionCheckView;
    private TextView aboutView;
    private TextView clearCacheView;
    private TextView webPageView;
    AppDataManager dataManager;
    private OperatorConfig userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_setting2);

        changePasswordView=(TextView) findViewById(R.id.textview_setting_01);
        changePhoneView=(TextView) findViewById(R.id.textview_setting_02);
        autoLoginView=(TextView) findViewById(R.id.textview_setting_03);
        feedbackView=(TextView) findViewById(R.id.textview_setting_04);
        versionCheckView=(TextView) findViewById(R.id.textview_setting_05);
        aboutView=(TextView) findViewById(R.id.textview_setting_06);
        clearCacheView=(TextView) findViewById(R.id.textview_setting_07);
        webPageView=(TextView) findViewById(R.id.textview_setting_08);
        loginStatusView=(TextView) findViewById(R.id.textview_setting_09);

        backButton = (Button) findViewById(R.id.button_setting2_back);

        // The local config file is read as text and parsed into the operator info before any
        // listener is attached.
        dataManager = new AppDataManager(this);
        String localconfig = dataManager.readFile(AppConfig.localConfigFile);
        userInfo = dataManager.parseLoginInfo(localconfig);

        // preferences is not declared in this class; the same Localconfig2 file and isLogin key
        // are read by Welcome to decide on auto-login, and "否" is what shows when nothing was
        // saved.
        preferences = this.getSharedPreferences("Localconfig2", Context.MODE_PRIVATE);
		String isLogin=preferences.getString("isLogin", "否");
		loginStatusView.setText(isLogin);

        // Every listener receives this activity rather than a single view, so each can work with
        // the screen's fields and context.
        changePasswordView.setOnClickListener(new SettingChangePasswordListener(this));
        changePhoneView.setOnClickListener(new SettingChangePhoneListener(this));
        autoLoginView.setOnClickListener(new SettingLoginToggleListener(this));
        feedbackView.setOnClickListener(new SettingFeedbackListener(this));
        versionCheckView.setOnClickListener(new SettingVersionCheckListener(this));
        aboutView.setOnClickListener(new SettingAboutListener(this));
        clearCacheView.setOnClickListener(new SettingClearCacheListener(this));
        webPageView.setOnClickListener(new SettingWebViewListener(this));
        backButton.setOnClickListener(new SettingFinishListener(this));
    }
}
