/*
 * Password callback for MposPayActivity. It starts the pay-sign thread with the stored type and
 * the text currently in the activity's pdView edit field.
 */
package com.gallatix.bank.module.paycheckout;

import com.gallatix.bank.base.PasswordCallback;

class PasswordOkListener implements PasswordCallback {
    final MposPayActivity activity;

    private String type;

    public PasswordOkListener(MposPayActivity activity, String type) {
        this.activity = activity;

        this.type = type;
    }

    @Override
    public void okClick(String password) {
        activity.startPaySignThread(type, activity.pdView.getEditText().getText().toString());
    }
}
