/*
 * Shows the page's save_success string as a toast; as a Runnable, it can be handed to the UI
 * thread from a background save.
 */
package com.gallatix.bank.module.pay;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.CommonUtils;

class SaveSuccessToast implements Runnable {
    final PayElcTicketPage page;

    SaveSuccessToast(PayElcTicketPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        CommonUtils.showToast(page
                .getString(R.string.module_pay_payelcticketpage_save_success));
    }
}
