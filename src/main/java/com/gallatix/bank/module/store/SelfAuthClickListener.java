/*
 * Handles the auth button: submitAuth runs only when validateInput returns true, so nothing is
 * sent for input that fails validation.
 */
package com.gallatix.bank.module.store;

import android.view.View;

/**
 * Auth button click: validates input then submits auth
 */
class SelfAuthClickListener implements View.OnClickListener {
    final StoreCreditCardAuthSelfActivity activity;

    SelfAuthClickListener(StoreCreditCardAuthSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInput()) {
            activity.submitAuth();
        }
    }
}
