/*
 * Closes the BacklogTask_old screen when its close control is tapped, by finishing that activity.
 */
package com.prinevik.view;

import android.view.View;

class BacklogTaskOldCloseListener implements View.OnClickListener {
    final BacklogTask_old backlogTask;

    BacklogTaskOldCloseListener(BacklogTask_old backlogTask) {
        this.backlogTask = backlogTask;
    }

    @Override
    public void onClick(View v) {
        backlogTask.finish();
    }

}
