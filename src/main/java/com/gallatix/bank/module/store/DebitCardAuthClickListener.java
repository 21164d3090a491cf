/*
 * Answers a tap on a debit card's auth button with a toast saying debit card certification is not
 * supported; the stored item is never read.
 */
package com.gallatix.bank.module.store;

import android.view.View;

import com.gallatix.bank.utils.common.CommonUtils;

class DebitCardAuthClickListener implements View.OnClickListener {
    final DebitCardItem item;

    DebitCardAuthClickListener(DebitCardItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.showToast("暂不支持储蓄卡认证");
    }
}
