package com.prinevik.view;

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
    /**
     * Not set in the visible lifecycle code.
     */
    HashMap extras;
    TextView loginStatusView;
    private Button backButton;
    private TextView settingOption1;
    private TextView settingOption2;
    private TextView settingOption3;
    private TextView settingOption4;
    private TextView settingOption5;
    private TextView settingOption6;
    private TextView settingOption7;
    private TextView settingOption8;
    AppDataManager dataManager;
    private OperatorConfig userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById lookups below, or they return null.
        setContentView(R.layout.signin_setting2);

        settingOption1=(TextView) findViewById(R.id.textview_setting_01);
        settingOption2=(TextView) findViewById(R.id.textview_setting_02);
        settingOption3=(TextView) findViewById(R.id.textview_setting_03);
        settingOption4=(TextView) findViewById(R.id.textview_setting_04);
        settingOption5=(TextView) findViewById(R.id.textview_setting_05);
        settingOption6=(TextView) findViewById(R.id.textview_setting_06);
        settingOption7=(TextView) findViewById(R.id.textview_setting_07);
        settingOption8=(TextView) findViewById(R.id.textview_setting_08);
        // The ninth text view only shows the stored login flag and takes no click listener.
        loginStatusView=(TextView) findViewById(R.id.textview_setting_09);

        backButton = (Button) findViewById(R.id.button_setting2_back);

        dataManager = new AppDataManager(this);
        String localconfig = dataManager.readFile(AppConfig.localConfigFile);
        // The login info is parsed here so the setting listeners can read it through this
        // activity.
        userInfo = dataManager.parseLoginInfo(localconfig);

        // This uses the same preference file and key that Welcome reads to decide whether
        // automatic login runs.
        preferences = this.getSharedPreferences("Localconfig2", 0);
		// When the key is missing, the view shows "否", the same default Welcome treats as not
		// logged in.
		String isLogin=preferences.getString("isLogin", "否");
		loginStatusView.setText(isLogin);

        // Each listener gets this activity so it can reach its fields and start other screens from
        // it.
        settingOption1.setOnClickListener(new SettingChangePasswordListener(this));
        settingOption2.setOnClickListener(new SettingChangePhoneListener(this));
        settingOption3.setOnClickListener(new SettingLoginToggleListener(this));
        settingOption4.setOnClickListener(new SettingFeedbackListener(this));
        settingOption5.setOnClickListener(new SettingVersionCheckListener(this));
        settingOption6.setOnClickListener(new SettingAboutListener(this));
        settingOption7.setOnClickListener(new SettingClearCacheListener(this));
        settingOption8.setOnClickListener(new SettingWebViewListener(this));
        backButton.setOnClickListener(new SettingFinishListener(this));
    }
}
