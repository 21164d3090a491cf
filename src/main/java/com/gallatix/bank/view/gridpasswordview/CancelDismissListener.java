/*
 * Dialog cancel listener that closes the keyboard dialog of the password view it was built with,
 * through that view's package-level keyboardDialog field.
 */
package com.gallatix.bank.view.gridpasswordview;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnCancelListener {

    final GridPasswordView view;
    CancelDismissListener(GridPasswordView gridPasswordView) {
        view=gridPasswordView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
            view.keyboardDialog.dismiss();
    }
}
