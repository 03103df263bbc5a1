/*
 * Drives the bottom tab bar of MainTab. Each of the five buttons, button0 to button4, switches
 * tabHost to the tab with a fixed tag. It also gives that button the highlighted background and
 * sets the other four to transparent, so only one button looks selected at a time.
 */
package com.prinevik.view;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {
    final MainTab mainTab;
    MainTabClickListener(MainTab mainTab) {
        this.mainTab = mainTab;
    }

    // TABHOST的点击事件
    @Override
    public void onClick(View v) {
        // The view ID chooses the case. For example, a tap on R.id.button1 selects the tag "任务管理",
        // highlights taskButton and clears the other four buttons.
        switch (v.getId()) {
            case R.id.button0:
                // The tag strings must match the tags the tab host was built with, or the tab does
                // not change while the button highlight still does.
                mainTab.tabHost.setCurrentTabByTag("通知");
                mainTab.noticeButton.setBackgroundResource(R.drawable.home_btn_bg_d);
                mainTab.taskButton.setBackgroundResource(R.color.transparent);
                mainTab.signButton.setBackgroundResource(R.color.transparent);
                mainTab.dataButton.setBackgroundResource(R.color.transparent);
                mainTab.contactsButton.setBackgroundResource(R.color.transparent);
                break;
            case R.id.button1:
                mainTab.tabHost.setCurrentTabByTag("任务管理");
                mainTab.taskButton.setBackgroundResource(R.drawable.home_btn_bg_d);
                mainTab.noticeButton.setBackgroundResource(R.color.transparent);
                mainTab.signButton.setBackgroundResource(R.color.transparent);
                mainTab.dataButton.setBackgroundResource(R.color.transparent);
                mainTab.contactsButton.setBackgroundResource(R.color.transparent);
                break;
            case R.id.button2:
                mainTab.tabHost.setCurrentTabByTag("签到");
                // This button uses home_btn_bg_c, while the other four use home_btn_bg_d for their
                // highlight.
                mainTab.signButton.setBackgroundResource(R.drawable.home_btn_bg_c);
                mainTab.noticeButton.setBackgroundResource(R.color.transparent);
                mainTab.taskButton.setBackgroundResource(R.color.transparent);
                mainTab.dataButton.setBackgroundResource(R.color.transparent);
                mainTab.contactsButton.setBackgroundResource(R.color.transparent);
                break;
            case R.id.button3:
                // In this case and the next one, the backgrounds are set before the tab switch;
                // the end state is the same as in the first three cases.
                mainTab.noticeButton.setBackgroundResource(R.color.transparent);
                mainTab.taskButton.setBackgroundResource(R.color.transparent);
                mainTab.signButton.setBackgroundResource(R.color.transparent);
                mainTab.dataButton.setBackgroundResource(R.drawable.home_btn_bg_d);
                mainTab.contactsButton.setBackgroundResource(R.color.transparent);
                mainTab.tabHost.setCurrentTabByTag("数据管理");
                break;
            case R.id.button4:
                mainTab.noticeButton.setBackgroundResource(R.color.transparent);
                mainTab.taskButton.setBackgroundResource(R.color.transparent);
                mainTab.signButton.setBackgroundResource(R.color.transparent);
                mainTab.dataButton.setBackgroundResource(R.color.transparent);
                mainTab.contactsButton.setBackgroundResource(R.drawable.home_btn_bg_d);
                mainTab.tabHost.setCurrentTabByTag("通讯录");
                break;
            // Any other view that shares this listener is ignored, with no tab change and no
            // background change.
            default:
                break;
        }
    }
}
