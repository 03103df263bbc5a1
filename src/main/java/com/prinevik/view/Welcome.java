/*
 * Startup screen that schedules the repeating GPS service, copies the local and system config
 * files from assets on first launch, then either logs in automatically or waits three seconds
 * before moving on. The stage field routes each server answer in onRequestSuccess: 3 for the login
 * answer, 1 for the follow-up request sent with the saved version, 0 for the store list; any other
 * value, including the initial 4, is ignored there. A good login leads through onLoginSuccess to
 * autoLogin, which fetches the store list or opens MainTab directly, and most failures fall back
 * to scheduleLaunch.
 */
package com.prinevik.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.prinevik.config.ActivityCollector;
import com.prinevik.config.AppConfig;
import com.prinevik.config.LocalFileStore;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 欢迎界面<br>
 * 自动登陆检查完毕后进入主界面
 */

public class Welcome extends NetworkAvailable {
    /**
     * Starts at 4, which onRequestSuccess does not handle; in onRequestCancel and onRequestError
     * every value other than 0 leads to scheduleLaunch.
     */
    private int stage = 4;
    /**
     * loginResult must be set before onLoginSuccess runs, since that method reads its lid and des
     * entries.
     */
    private HashMap loginResult, versionResult, configData;
    private ResponseParser parser;
    private AppDataManager dataManager;
    private LocalFileStore fileStore;
    private OperatorConfig userInfo;
    private AlarmManager alarmManager;


    /**
     * Public and static, so the GPS service intent stays reachable from other classes and outlives
     * this activity instance.
     */
    public static Intent gpsIntent;

    /**
     * 延迟3秒后继续启动流程
     */
    private void scheduleLaunch() {

        // A new Handler on the calling thread runs WelcomeDelayedStartRunnable with this activity
        // after 3000 ms; failures in the login and version stages end here.
        new Handler().postDelayed(new WelcomeDelayedStartRunnable(this), 3000);
    }

    /**
     * 根据配置中的vStore决定是否发起请求，否则直接进入主界面
     */
    private void autoLogin() {

        // The file store is created on first use and reused by the stage 0 branch of
        // onRequestSuccess, which writes the store list through it.
        if (fileStore == null) {
            fileStore = new LocalFileStore(this);
        }

        // The system config is read again because the version stage may have just rewritten it;
        // configData must parse and hold vStore, or the get below fails.
        String systemConfigString = dataManager.readFile(AppConfig.systemConfigFile);
        configData = dataManager.parseVersionInfo(systemConfigString);
        String s = dataManager.readFile(AppConfig.localConfigFile);
        userInfo = dataManager.parseLoginInfo(s);
        // loginId is the lid that onLoginSuccess just wrote to the local config, read back through
        // the fresh parse above.
        String forRequest = "loginId=" + userInfo.getLid()
                + "&companyId="
                + AppConfig.companyId
                + "&operId=" + Uri.encode(userInfo.getOperId());
        // When the file store reports the store list as outdated for the current vStore value, it
        // is fetched; otherwise MainTab opens at once and this screen finishes.
        if (fileStore.isOutdated(configData.get("vStore").toString(),
                AppConfig.storeListKey)) {
            // Stage 0 and urlIndex 7 have to be set before startRequest so the response is routed
            // to the store-list branch.
            stage = 0;
            AppConfig.urlIndex = 7;
            startRequest(forRequest);
        } else {
            startActivity(new Intent(Welcome.this, MainTab.class));
            Welcome.this.finish();
        }

    }

    @Override
    public void onRequestSuccess() {
        // Answer to the login request sent from onCreate.
        if (stage == 3) {
            String r = getResponse();
            parser = new ResponseParser();
            // The parser made here is reused by the stage 0 branch, which only creates its own
            // when this branch never ran.
            loginResult = parser.parseResultWithId(r);
            dismissLoading();

            if (loginResult != null) {
                if (loginResult.get("ret").equals("1")) {
                    String systemConfigString = dataManager
                            .readFile(AppConfig.systemConfigFile);
                    configData = dataManager.parseVersionInfo(systemConfigString);
                    // The follow-up request carries the saved config's ver value, the company id
                    // and the encoded operId, and its answer is handled by the stage 1 branch.
                    AppConfig.urlIndex = 0;

                    // When the saved system config does not parse, no follow-up request is made
                    // and the delayed start runs.
                    if (configData != null) {
                        stage = 1;
                        String reminderRequest = "version=" + configData.get("ver") + "&companyId=" + AppConfig.companyId
                                + "&operId=" + Uri.encode(userInfo.getOperId());
                        startRequest(reminderRequest);
                    } else {
                        scheduleLaunch();
                    }
                } else {
                    scheduleLaunch();
                }
            } else {
                scheduleLaunch();
            }

        } else if (stage == 1) {
            // The answer is parsed with the same parser as the system config file; ret 1 makes it
            // the new saved config, ret 0 keeps the old file, and both continue to onLoginSuccess.
            String r = getResponse();
            versionResult = dataManager.parseVersionInfo(r);
            dismissLoading();
            if (versionResult != null) {
                if (versionResult.get("ret").toString().equals("1")) {

                    // Must run before onLoginSuccess, which reads vSignTime from this file and
                    // leads to autoLogin reading vStore from it.
                    dataManager.writeFile(AppConfig.systemConfigFile, r);
                    onLoginSuccess();

                } else if (versionResult.get("ret").toString().equals("0")) {

                    onLoginSuccess();

                } else {
                    // Any other answer falls back to the delayed start.
                    scheduleLaunch();
                }

            } else {
                scheduleLaunch();
            }
        } else if (stage == 0) {

            // The store list answer is saved only when its ret is 1; MainTab opens either way, and
            // this screen finishes.
            String r = getResponse();
            if (parser == null) {
                parser = new ResponseParser();
            }

            // parseStatus is assumed to return a map holding ret, since get and toString are
            // called on it directly.
            HashMap ret = parser.parseStatus(r);
            if (ret.get("ret").toString().equals("1")) {
                fileStore.writeFile(AppConfig.storeListKey, r);
            }

            startActivity(new Intent(Welcome.this, MainTab.class));
            Welcome.this.finish();
            dismissLoading();

        }
    }

    @Override
    public void onRequestCancel() {

        // When the store-list request fails, the main screen opens; otherwise the delayed start
        // runs.
        if (stage == 0) {
            startActivity(new Intent(Welcome.this, MainTab.class));
            Welcome.this.finish();
        } else {
            scheduleLaunch();
        }

    }

    @Override
    public void onRequestError() {

        // Same routing as onRequestCancel: a failed store-list request still opens MainTab, and
        // any earlier stage falls back to the delayed start.
        if (stage == 0) {
            startActivity(new Intent(Welcome.this, MainTab.class));
            Welcome.this.finish();
        } else {
            scheduleLaunch();
        }

    }

    /**
     * 读取asset的资源文件
     */

    public String readAssetText(String text) {
        // try-with-resources closes the asset stream on success and failure alike; an IOException
        // is printed and null is returned, which onCreate then passes on to writeFile.
        try (InputStream is = this.getAssets().open(text)) {

            // The buffer size only sets the chunk length per read; the ByteArrayOutputStream grows
            // to hold the whole file.
            byte[] buffer = new byte[2024];

            ByteArrayOutputStream bout = new ByteArrayOutputStream();

            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                bout.write(buffer, 0, len);

            }
            // Bytes are decoded as UTF-8 only after the whole file is read, so multi-byte
            // characters split across two chunks stay intact.
            return new String(bout.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the lid from the login answer in the operator info and writes it to the local config
     * file, rereads the system config for the sign reminders, then moves on to autoLogin.
     */
    public void onLoginSuccess() {
        userInfo.setLid(loginResult.get("lid").toString());
        String localConfigString = userInfo.toString();
        dataManager.writeFile(AppConfig.localConfigFile,
                localConfigString);
        String systemConfigString = dataManager
                .readFile(AppConfig.systemConfigFile);
        configData = dataManager.parseVersionInfo(systemConfigString);

        //设置签到提醒
        setSignReminders(configData.get("vSignTime").toString());

        // autoLogin runs before the toast and before registering with ActivityCollector, so it may
        // already have called finish by the time those lines run.
        autoLogin();
        // The des text from the login answer is shown as a long toast.
        Toast.makeText(Welcome.this, loginResult.get("des").toString(),
                Toast.LENGTH_LONG).show();
        ActivityCollector.getInstance().addActivity(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_welcome);
        // The loading dialog stays off during the welcome flow and is turned back on in onResume.
        AppConfig.showLoading = false;
        // The alarm manager drives the GPS service through a PendingIntent rather than a direct
        // start.
        alarmManager= (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);


        gpsIntent = new Intent(this,GPSService.class);
        // getService wraps gpsIntent with request code 0 and no flags.
        PendingIntent gpsIntentPendingIntent = PendingIntent.getService(this,0,gpsIntent,0);
        // 5*60*1000 is 300000 ms, five minutes between runs; a first trigger of 0 in
        // elapsed-realtime terms is already past, so the first run is due at once.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,0,5*60*1000,gpsIntentPendingIntent);// 第一个参数用于获得系统时间的方式, 第二个是第一次执行的时间(ms), 第三个是设定多久执行一次(ms)

        dataManager = new AppDataManager(this);
        String s = dataManager.readFile(AppConfig.localConfigFile);
        // An empty local config means first launch, so the bundled asset of the same name is
        // copied in.
        if ("".equals(s)) {
            System.out.println("第一次登陆");
            s = readAssetText(AppConfig.localConfigFile);
            dataManager.writeFile(AppConfig.localConfigFile, s);
        }

        // The system config is checked and copied on its own, so either file can be restored
        // without the other.
        if ("".equals(dataManager.readFile(AppConfig.systemConfigFile))) {
            s = readAssetText(AppConfig.systemConfigFile);
            dataManager.writeFile(AppConfig.systemConfigFile, s);
        }

        // A fresh AppDataManager rereads the local config so the parse sees any file just copied
        // from assets.
        dataManager = new AppDataManager(this);
        s = dataManager.readFile(AppConfig.localConfigFile);
        userInfo = dataManager.parseLoginInfo(s);

        preferences = this.getSharedPreferences("Localconfig2", Context.MODE_PRIVATE);
        String isLogin = preferences.getString("isLogin", "否");
        // Auto-login needs all three: isLogin equal to "是", a non-empty operId and a non-empty
        // operPwd; if any is missing only the delayed start runs.
        if (!(isLogin.equals("是") && !userInfo.getOperId().equals("") && !userInfo.getOperPwd().equals(
                ""))) {
            scheduleLaunch();
        } else {

            versionResult = dataManager.parseVersionInfo(dataManager
                    .readFile(AppConfig.systemConfigFile));
            if (versionResult != null) {

                // The login is sent when the saved androidVerId matches AppConfig.appVersion or is
                // empty; any other value skips the login and takes the delayed start.
                if (versionResult.get("androidVerId").toString()
                        .equals(AppConfig.appVersion)
                        || versionResult.get("androidVerId").toString()
                                .equals("")) {
                    // Stage 3 with urlIndex 1 makes the answer go to the login branch of
                    // onRequestSuccess.
                    stage = 3;
                    AppConfig.urlIndex = 1;
                    String forRequest = "companyId=" + AppConfig.companyId
                            + "&operId=" + Uri.encode(userInfo.getOperId()) + "&operPwd="
                            + userInfo.getOperPwd();
                    startRequest(forRequest);
                } else {
                    scheduleLaunch();
                }
            } else {
                // With no parsable system config the version check is skipped and the login is
                // sent anyway.
                stage = 3;
                AppConfig.urlIndex = 1;
                String forRequest = "companyId=" + AppConfig.companyId
                        + "&operId=" + Uri.encode(userInfo.getOperId()) + "&operPwd="
                        + userInfo.getOperPwd();
                startRequest(forRequest);
            }
        }

    }

    @Override
    protected void onResume() {
        // The loading dialog is enabled before the superclass handles resume.
        AppConfig.showLoading = true;
        super.onResume();
    }
}
