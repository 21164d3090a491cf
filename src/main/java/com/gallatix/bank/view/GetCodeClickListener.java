/*
 * Handles a get-code button click without any phone check: it disables the button, restarts the
 * countdown only if the view's click flag allows it, then hands the click to the callback.
 */
package com.gallatix.bank.view;

import android.view.View;

class GetCodeClickListener implements View.OnClickListener {

    final VerificationCodeView view;
    final VerificationCodeCallback callback;

    GetCodeClickListener(VerificationCodeView view,
                         VerificationCodeCallback callback) {

        super();
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        view.setBtnEnabled(false);
        view.restartCountDown(false);
        callback.onClick(v);
    }
}
