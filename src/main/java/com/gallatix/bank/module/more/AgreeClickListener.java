/*
 * Click handler for the agree button. It sets the DDFUserAgreement screen's result to RESULT_OK so
 * the caller sees acceptance, then closes that screen.
 */
package com.gallatix.bank.module.more;

import android.app.Activity;
import android.view.View;

class AgreeClickListener implements View.OnClickListener {

    final DDFUserAgreement agreement;

    AgreeClickListener(DDFUserAgreement agreement) {
        this.agreement = agreement;
    }

    @Override
    public void onClick(View v) {
        agreement.setResult(Activity.RESULT_OK);
        agreement.finish();
    }
}
