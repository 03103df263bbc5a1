/*
 * Closes the MyStoreAdd screen without submitting anything, by finishing the activity.
 */
package com.prinevik.view;

import android.view.View;

class MyStoreAddCloseListener implements View.OnClickListener {
    final MyStoreAdd myStoreAdd;

    MyStoreAddCloseListener(MyStoreAdd myStoreAdd) {
        this.myStoreAdd = myStoreAdd;
    }

    @Override
    public void onClick(View v) {
        myStoreAdd.finish();
    }
}
