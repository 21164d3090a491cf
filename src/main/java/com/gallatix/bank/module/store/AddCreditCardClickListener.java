/*
 * Handles the click that starts adding a credit card: the add-card screen opens only when the
 * account's certification status is "1", and any other status shows a toast instead.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.global.session.ServiceLocator;
import com.gallatix.bank.utils.common.CommonUtils;

/**
 * 添加信用卡
  */
class AddCreditCardClickListener implements View.OnClickListener {
    final StoreBankCardAddLastItem owner;
    AddCreditCardClickListener(StoreBankCardAddLastItem o) {
       super();
        this.owner = o;
    }

    @Override
    public void onClick(View v) {
        // Any status other than exactly "1" blocks the flow; on success the owning item's type is
        // passed on as the "card_type" extra.
        if(!ServiceLocator.getAccountState().getGuideState().getCertStatus().equals("1")){
            CommonUtils.showToast("添加信用卡要求实名认证");
        }else {
            owner.context.startActivity(new Intent(owner.context,StoreAddCreditCardActivity.class).putExtra("card_type",owner.type));
        }
    }
}
