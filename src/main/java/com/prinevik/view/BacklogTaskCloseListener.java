/*
 * Click handler that closes the BacklogTask screen passed to its constructor by calling finish on
 * it when tapped.
 */
package com.prinevik.view;

import android.view.View;

class BacklogTaskCloseListener implements View.OnClickListener {
    final BacklogTask backlogTask;
    BacklogTaskCloseListener(BacklogTask backlogTask) {

        this.backlogTask = backlogTask;
    }

    @Override
    public void onClick(View v) {
        backlogTask.finish();
    }
}
