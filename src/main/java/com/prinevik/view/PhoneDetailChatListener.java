/*
 * Answers a click on PhoneDetail's chat control only by showing a fixed toast message through
 * showToast.
 */
package com.prinevik.view;

import android.view.View;

class PhoneDetailChatListener implements View.OnClickListener {

    PhoneDetailChatListener(PhoneDetail phoneDetail) {
        this.phoneDetail = phoneDetail;
    }

    public void onClick(View arg0) {
        this.phoneDetail.showToast("免费聊天暂未开发");
    }

    final PhoneDetail phoneDetail;
}
