/*
 * Click handler that passes every click on its view to the information-completion screen's
 * submitInformation, with no checks of its own.
 */
package com.gallatix.bank.module.user;

import android.view.View;

class CompleteInfoClickListener implements View.OnClickListener {

    final UserCompleInformation information;

    CompleteInfoClickListener(UserCompleInformation information) {
        this.information = information;
    }

    public void onClick(View view) {
        information.submitInformation();
    }
}
