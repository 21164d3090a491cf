/*
 * Runnable that shows the owner's save_qrcode string as a toast, so background code can post the
 * message to the UI thread.
 */
package com.gallatix.bank.module.loan;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.CommonUtils;

class SaveQrCodeToastTask implements Runnable {
    final LoanMainActivityJCF owner;

    SaveQrCodeToastTask(LoanMainActivityJCF owner) {
        this.owner = owner;
    }

    public void run() {
        CommonUtils.showToast(owner.getString(R.string.module_pay_payelcticketpage_save_qrcode));
    }
}
