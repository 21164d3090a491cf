/*
 * Handles a tap on the QR-code popup list: row 0 prepares the QR code image, row 1 dismisses the
 * popup, and any other row is ignored.
 */
package com.gallatix.bank.module.loan;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final LoanMainActivityJCF owner;

    PopupItemClickListener(LoanMainActivityJCF owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            owner.prepareQrCodeImage();
        } else if (position == 1) {
            owner.popupWindow.dismiss();
        }
    }
}
