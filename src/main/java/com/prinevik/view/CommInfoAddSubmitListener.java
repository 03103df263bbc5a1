/*
 * Validates the title and content fields of CommInfoAdd and, when both are filled, sends them with
 * the current GPS position and the screen's image guid. The title is checked before the content,
 * so only the first missing field is reported.
 */
package com.prinevik.view;

import android.net.Uri;
import android.view.View;

import com.prinevik.config.AppConfig;

class CommInfoAddSubmitListener implements View.OnClickListener{
    final CommInfoAdd commInfoAdd;
    CommInfoAddSubmitListener(CommInfoAdd commInfoAdd) {

        this.commInfoAdd = commInfoAdd;
    }
    @Override
    public void onClick(View view) {

        if (commInfoAdd.titleEdit.getText().toString().equals("")) {
            commInfoAdd.showToast("请您输入标题");
        } else if (commInfoAdd.contentEdit.getText().toString().equals("")) {
            commInfoAdd.showToast("请您输入内容");
        } else {
            AppConfig.urlIndex = 24;
            // Title and content are URI-encoded so spaces or ampersands cannot split the query;
            // infoType is fixed at 0, and lng and lat are the static GPSService values at the
            // moment of the click.
            String forRequest = "loginId=" + commInfoAdd.userInfo.getLid() + "&companyId=" + AppConfig.companyId + "&operId="
                    + commInfoAdd.userInfo.getOperId() + "&title=" + Uri.encode(commInfoAdd.titleEdit.getText().toString()) + "&contents="
                    + Uri.encode(commInfoAdd.contentEdit.getText().toString()) + "&infoType=" + 0 + "&lng=" + GPSService.longitude + "&lat=" + GPSService.latitude + "&imageGuid=" + commInfoAdd.imageGuid;
            commInfoAdd.startRequest(forRequest);
        }
    }
}
