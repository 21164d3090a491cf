package com.gallatix.bank.module.paycheckout;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

/**
 * Task posted to the UI thread by DeviceTransactionRunnable when PinEncryptor returns null. It
 * shows the string_pos_pin_init_error toast, and the owner reference is never read.
 */
class PinInitErrorRunnable implements Runnable {
    final DeviceTransactionRunnable owner;

    PinInitErrorRunnable(DeviceTransactionRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonUtils.showToast(ValueUtil.getString(R.string.string_pos_pin_init_error));
    }
}
