/*
 * General callback for the Baidu map SDK. It shows toasts for two network-state codes and one
 * permission code; any other code is ignored.
 */
package com.prinevik.view;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

class MapNetworkListener implements MKGeneralListener {

    @Override
    public void onGetNetworkState(int iError) {
        // Only codes 2 and 3 produce a toast; every other network-state code is ignored.
        if (iError == 2) {
            Toast.makeText(
                    MapApiApp.getInstance().getApplicationContext(),
                    "您的网络出错啦！",
                    Toast.LENGTH_LONG).show();
        } else if (iError == 3) {
            Toast.makeText(
                    MapApiApp.getInstance().getApplicationContext(),
                    "输入正确的检索条件！",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetPermissionState(int iError) {
        if (iError == 300) {
            // 授权Key错误：
            Toast.makeText(
                    MapApiApp.getInstance().getApplicationContext(),
                    "请在 MapApiApp.java文件"
                            + "输入正确的授权Key！",
                    Toast.LENGTH_LONG).show();
            // This flag on the MapApiApp instance records the failed check, so other code can test
            // it. No other permission code changes it.
            MapApiApp.getInstance().authorized = false;
        }
    }

}
