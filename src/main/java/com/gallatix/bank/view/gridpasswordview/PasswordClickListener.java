/*
 * Click listener that forwards every click to the password view's onInputClick, whichever view was
 * clicked.
 */
package com.gallatix.bank.view.gridpasswordview;

import android.view.View;

class PasswordClickListener implements View.OnClickListener {

    final GridPasswordView view;

    PasswordClickListener(GridPasswordView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.onInputClick();
    }
}
