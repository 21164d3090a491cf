package com.gallatix.bank.module.pay;

import com.gallatix.bank.base.PasswordCallback;

class PassKeyConfirmListener implements PasswordCallback {
    final PayByCardActivity activity;
    private String pinKey;

    public PassKeyConfirmListener(final PayByCardActivity activity,
                                  String pinKeyXml) {
        super();
        this.activity = activity;
        pinKey = pinKeyXml;
    }

    /**
     * Encrypts the PIN typed in pdView's edit box with the stored PIN key when OK is tapped; the
     * payment is requested once the reader has built the PIN block and the bill is signed.
     */
    @Override
    public void okClick(String password) {
        activity.startPayThread(pinKey, activity.pdView.getEditText().getText()
                .toString());
    }

}
