/*
 * Closes the activity's shared dialog when its dismiss button is clicked, reaching it through the
 * callback's activity field.
 */
package com.gallatix.bank.module.mainpage;

import android.view.View;

class ActiveDialogDismissListener implements View.OnClickListener {
    final ActiveDialogCallback callback;

    ActiveDialogDismissListener(ActiveDialogCallback activeDialogCallback) {
        this.callback = activeDialogCallback;
    }

    @Override
    public void onClick(View v) {
        this.callback.activity.dialog.dismiss();
    }
}
