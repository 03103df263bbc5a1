package com.prinevik.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.prinevik.config.AppConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.network.NetworkAvailable;

import java.util.HashMap;

public class About extends NetworkAvailable {
	private TextView versionText;
	private TextView copyrightText;
	private TextView websiteText;
	private TextView emailText;
	private TextView phoneText;
	private Button backButton;
	private AppDataManager configHelper;
	/**
	 * Raw map returned by parseVersionInfo. The keys aboutCompanyName, aboutTel, aboutEmail and
	 * aboutWebsite must each be present, because toString is called on every value.
	 */
	private HashMap aboutInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.signin_about);

		phoneText = (TextView) this.findViewById(R.id.textview_about_phone);
		emailText = (TextView) this.findViewById(R.id.textview_about_email);
		copyrightText = (TextView) this
				.findViewById(R.id.textview_about_copyright);
		websiteText = (TextView) this.findViewById(R.id.textview_about_web);
		versionText = (TextView) this.findViewById(R.id.textview_about_ver);

		backButton = (Button) this.findViewById(R.id.button_about_back);

		configHelper = new AppDataManager(this);
		// The file text is read first and then parsed. Nothing checks for a missing file here, so
		// the parser receives whatever readFile returns.
		String versionInfo = this
				.configHelper.readFile(AppConfig.systemConfigFile);
		aboutInfo = this.configHelper.parseVersionInfo(versionInfo);

		copyrightText
				.setText("版权所有："+aboutInfo.get("aboutCompanyName").toString());
		phoneText.setText("支持电话："+aboutInfo.get("aboutTel").toString());
		emailText.setText("支持邮箱："+aboutInfo.get("aboutEmail").toString());
		websiteText.setText("官方网址："+aboutInfo.get("aboutWebsite").toString());
		// The version comes from the static AppConfig value, not from the config file.
		versionText.setText(AppConfig.appVersion);

		backButton.setOnClickListener(new AboutCloseListener(this));

	}// end oncreate

}// end class
