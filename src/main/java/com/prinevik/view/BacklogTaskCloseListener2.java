package com.prinevik.view;

import android.view.View;

/**
 * Close button for the BacklogTask_old screen; it finishes that activity.
 */
class BacklogTaskCloseListener2 implements View.OnClickListener {
    final BacklogTask_old backlogTask;

    BacklogTaskCloseListener2(BacklogTask_old backlogTask2) {
        this.backlogTask = backlogTask2;
    }

    @Override
    public void onClick(View v) {
        backlogTask.finish();
    }

}
