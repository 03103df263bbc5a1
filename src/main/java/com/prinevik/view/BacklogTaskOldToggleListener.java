/*
 * Toggles an upload on BacklogTask_old between running and paused, using the startLabel string as
 * the state. While it reads "暂停" the next click pauses, and while it reads "开始" the next click
 * starts.
 */
package com.prinevik.view;

import android.view.View;

class BacklogTaskOldToggleListener implements View.OnClickListener {

    BacklogTaskOldToggleListener(BacklogTask_old backlogTask ) {
        this.backlogTask = backlogTask;
    }

    public void onClick(View arg0) {
        // The button is disabled first and is re-enabled only inside a matching branch, so a label
        // other than these two leaves it disabled.
        this.backlogTask.startButton.setEnabled(false);
        if (this.backlogTask.startLabel.equals("暂停")) {
            this.backlogTask.startButton.setBackgroundResource( R.drawable.bth_star_bg);
            this.backlogTask.promptText.setText("点击左侧按钮开始上传文件");
            this.backlogTask.startLabel = "开始";
            this.backlogTask.startButton.setEnabled(true);
            this.backlogTask.resetUpload();
        } else if (this.backlogTask.startLabel.equals("开始")) {
            this.backlogTask.submitPendingTask();
            this.backlogTask.promptText.setText("点击左侧按钮暂停上传文件");
            this.backlogTask.startButton.setBackgroundResource( R.drawable.bth_stop_bg);
            this.backlogTask.startLabel = "暂停";
            this.backlogTask.startButton.setEnabled(true);
        }

    }

    final BacklogTask_old backlogTask;
}
