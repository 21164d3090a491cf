/*
 * Close-button handler for the promotion dialog. It reads dialogActive through the response
 * listener at click time and dismisses whatever that field holds then.
 */
package com.gallatix.bank.base;

import android.view.View;

class DismissActiveDialogListener implements View.OnClickListener {
    final ActiveInfoResponseListener responseListener;

    DismissActiveDialogListener(ActiveInfoResponseListener activeInfoResponseListener) {
        this.responseListener = activeInfoResponseListener;
    }

    @Override
    public void onClick(View v) {
        this.responseListener.activity.dialogActive.dismiss();
    }
}
