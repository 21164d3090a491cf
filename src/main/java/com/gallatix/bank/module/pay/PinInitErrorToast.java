/*
 * Shows the PIN initialisation error toast; PinVerifyTask posts it to the UI thread when
 * PinEncryptor returns null.
 */
package com.gallatix.bank.module.pay;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

class PinInitErrorToast implements Runnable {

    final PinVerifyTask task;

    PinInitErrorToast(PinVerifyTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CommonUtils.showToast(ValueUtil
                .getString(R.string.string_pos_pin_init_error));
    }
}
