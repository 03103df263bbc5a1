/*
 * Click handler that closes the About screen it was built with by calling finish on it when
 * tapped.
 */
package com.prinevik.view;

import android.view.View;

class AboutCloseListener implements View.OnClickListener{
    final About about;
    AboutCloseListener(About about) {

        this.about = about;
    }

    @Override
    public void onClick(View view) {
        about.finish();
    }
}
