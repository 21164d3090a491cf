/*
 * Handler for the keyboard's go action that only dismisses the keyboard dialog, without reading or
 * reporting the password.
 */
package com.gallatix.bank.view.gridpasswordview;

import com.gallatix.bank.view.keyboard.OnGoListener;

class DismissClickListener implements OnGoListener {

    final GridPasswordView view;

    DismissClickListener(GridPasswordView gridPasswordView) {
        view=gridPasswordView;
    }

    @Override
    public void onClick() {
        view.keyboardDialog.dismiss();
    }
}
