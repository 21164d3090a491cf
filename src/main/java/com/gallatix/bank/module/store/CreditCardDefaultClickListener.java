/*
 * Toggles a certified credit card's preferred flag when the radio image is tapped. A card whose
 * shortcut flag is "02" requests "02" if its use type is "00" and "00" otherwise; any other card
 * only gets a toast.
 */
package com.gallatix.bank.module.store;

import android.view.View;

import com.gallatix.bank.utils.common.CommonUtils;

class CreditCardDefaultClickListener implements View.OnClickListener {
    final CreditCardItem item;

    CreditCardDefaultClickListener(CreditCardItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if ("02".equals(item.cardInfo.getIsShortcut())) {
            String useType = item.cardInfo.getUseType().equals("00") ? "02" : "00";
            item.requestSetUseType(useType);
        } else {
            CommonUtils.showToast("该银行卡未完成认证");
        }
    }
}
