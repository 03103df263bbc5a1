/*
 * Background loop started by LoginClickListener that waits for the login request to finish. Every
 * 100 ms it checks login.httpApi.getStatus(). On status 3, 2 or 1 it sends a Message with that
 * same number as what to login.handler and clears loginPending, which ends the loop. Any other
 * status keeps it polling.
 */
package com.prinevik.view;

import android.os.Message;

class LoginPollTask implements Runnable {
    final LoginClickListener loginClick;

    LoginPollTask(LoginClickListener loginClick) {
        this.loginClick = loginClick;
    }

    @Override
    public void run() {
        while (loginClick.login.loginPending) {
            try {
                // The status is read again for each branch, so a status that changes between reads
                // is picked up by a later branch or on the next pass.
                if (loginClick.login.httpApi.getStatus() == 3) {
                    Message msg = new Message();
                    msg.what = 3;
                    loginClick.login.handler.sendMessage(msg);
                    loginClick.login.loginPending = false;
                } else if (loginClick.login.httpApi.getStatus() == 2) {
                    Message msg = new Message();
                    msg.what = 2;
                    loginClick.login.handler.sendMessage(msg);
                    loginClick.login.loginPending = false;
                } else if (loginClick.login.httpApi.getStatus() == 1) {
                    Message msg = new Message();
                    msg.what = 1;
                    loginClick.login.handler.sendMessage(msg);
                    loginClick.login.loginPending = false;
                }
                // The sleep also runs after the flag is cleared, so the loop exits up to 100 ms
                // after the result is posted.
                Thread.sleep(100);
            } catch (Exception e) {
                // An exception is only printed, and the loop goes on while loginPending stays
                // true.
                e.printStackTrace();
            }
        }
    }
}
