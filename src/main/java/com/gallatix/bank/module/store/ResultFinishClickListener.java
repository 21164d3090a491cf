/*
 * Closes the auth result screen on click by finishing the activity; no result is set and no other
 * state is touched.
 */
package com.gallatix.bank.module.store;

import android.view.View;

/**
 * Listener for finish button click
 */
class ResultFinishClickListener implements View.OnClickListener {
    final StoreCreditCardAuthResultActivity activity;

    ResultFinishClickListener(StoreCreditCardAuthResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
