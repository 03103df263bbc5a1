/*
 * Answers a click on PhoneDetail's voice control only by showing a fixed toast message through
 * showToast.
 */
package com.prinevik.view;

import android.view.View;

class PhoneDetailVoiceListener implements View.OnClickListener {

    PhoneDetailVoiceListener(PhoneDetail phoneDetail) {
        this.phoneDetail = phoneDetail;
    }

    public void onClick(View arg0) {
        this.phoneDetail.showToast("免费语音暂未开发");
    }

    final PhoneDetail phoneDetail;
}
