/*
 * Reacts to the agreement checkbox by enabling or disabling the screen's OK button. Once the
 * button is enabled, it latches the agreement's agreementRead flag to true.
 */
package com.gallatix.bank.module.more;

import com.gallatix.bank.widget.view.OnBooleanChangeListener;

class AgreementCheckListener implements OnBooleanChangeListener {

    final DDFUserAgreement agreement;

    AgreementCheckListener(DDFUserAgreement agreement) {
        this.agreement = agreement;
    }

    @Override
    public void onChange(boolean checked) {
        // With agreementRead already true, the button stays enabled even when the box is
        // unchecked. For example, checked then unchecked gives false || true, which is true.
        boolean isButtonEnabled = checked || agreement.agreementRead;
        if (!isButtonEnabled) {
            agreement.okButton.setEnabled(false);
        } else {
            agreement.agreementRead = true;
            agreement.okButton.setEnabled(true);
        }
    }
}
