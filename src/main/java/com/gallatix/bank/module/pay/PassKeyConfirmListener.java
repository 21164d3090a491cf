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
     * Requests the payment with the stored PIN key and the text in pdView's edit box when OK is
     * tapped.
     */
    @Override
    public void okClick(String password) {
        activity.requestPosPayment(pinKey, activity.pdView.getEditText().getText()
                .toString());
    }

}
