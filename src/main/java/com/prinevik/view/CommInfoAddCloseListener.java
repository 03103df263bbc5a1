/*
 * Click handler that closes the CommInfoAdd screen by calling finish on the instance passed to its
 * constructor.
 */
package com.prinevik.view;

import android.view.View;

class CommInfoAddCloseListener implements View.OnClickListener {
    final CommInfoAdd commInfoAdd;
    CommInfoAddCloseListener(CommInfoAdd commInfoAdd) {

        this.commInfoAdd = commInfoAdd;
    }

    @Override
    public void onClick(View view) {
        commInfoAdd.finish();
    }
}
