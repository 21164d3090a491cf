/*
 * Toggles a debit card's preferred withdrawal flag on a radio tap. Use type "00" requests "01" and
 * any other value requests "00", with no certification check.
 */
package com.gallatix.bank.module.store;

import android.view.View;

class DebitCardDefaultClickListener implements View.OnClickListener {
    final DebitCardItem item;

    DebitCardDefaultClickListener(DebitCardItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        String useType = item.cardInfo.getUseType().equals("00") ? "01" : "00";
        item.requestSetUseType(useType);
    }
}
