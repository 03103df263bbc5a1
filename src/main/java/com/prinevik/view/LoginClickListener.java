/*
 * Handles the login button. It checks the account, password and company fields in that order and
 * shows a toast for the first empty one. When all three are filled, it stores the company ID in
 * the local config and in AppConfig.companyId, shows a cancelable progress dialog and sends the
 * login request through login.httpApi. It then starts a LoginPollTask thread that waits for the
 * result. The pending flag, the HTTP client and the handler live on Login and are shared with that
 * thread.
 */
package com.prinevik.view;

import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.network.ServiceUrls;

import java.io.IOException;

class LoginClickListener implements View.OnClickListener {
    final Login login;

    LoginClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        // Set before the request is built, in the same way MyStoreAddSubmitListener sets its own
        // index.
        AppConfig.urlIndex = 1;

        login.account = login.accountEdit.getText().toString();
        if (login.account.equals("")) {
            Toast.makeText(login.getApplicationContext(), "账号不能为空",
                    Toast.LENGTH_LONG).show();
        } else if (login.passwordEdit.getText().toString().equals("")) {
            Toast.makeText(login.getApplicationContext(), "密码不能为空",
                    Toast.LENGTH_LONG).show();
        } else if (login.companyEdit.getText().toString().equals("")) {
            Toast.makeText(login.getApplicationContext(), "公司ID不能为空",
                    Toast.LENGTH_LONG).show();
        } else {
            // The company ID is saved as the server name and written to the local config before
            // the request goes out, so it is kept even if the login then fails.
            login.loginInfo.setServerName(login.companyEdit.getText()
                    .toString());
            login.dataManager.writeFile(AppConfig.localConfigFile, login.loginInfo.toString());
            AppConfig.companyId = login.companyEdit.getText().toString();

            login.progressDialog = ProgressDialog.show(login, "正在登录", "请稍候...", true, true);
            // This must be true before the poll thread starts below, or LoginPollTask's while loop
            // would exit at once without reporting anything.
            login.loginPending = true;
            try {
                ServiceUrls request = new ServiceUrls();
                // The typed account is URL-encoded, so an ampersand or equals sign stays in it.
                request.setParams("companyId=" + AppConfig.companyId
                        + "&operId=" + Uri.encode(login.account) + "&operPwd="
                        + login.passwordHash + "&mac="
                        + login.getMac());

                login.httpApi.send(request);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Polling runs off the UI thread and reports back only through login.handler.
            new Thread(new LoginPollTask(this)).start();
        }

    }

}
