/*
 * Adapter selection listener that copies the new item count and money total into the activity's
 * views. It also stores the selected entries as the activity's selectedGoods.
 */
package com.gallatix.bank.module.wallet;

import com.gallatix.bank.widget.adapter.SelectionChangeListener;
import com.gallatix.bank.widget.entity.PayForStoreEntity;

import java.math.BigDecimal;
import java.util.List;

class GoodsTotalsChangeListener implements SelectionChangeListener {
    final WalletGatheringForPersonGoodsResponseListener goodsListener;

    GoodsTotalsChangeListener(final WalletGatheringForPersonGoodsResponseListener listener) {
        this.goodsListener = listener;
    }

    @Override
    public void onSelectionChanged(BigDecimal number, BigDecimal money, List<PayForStoreEntity> selected) {

        goodsListener.activity.storeNumberView.setText(number.toString());
        goodsListener.activity.moneyView.setText(money.toString());
        // The amount input gets the same total, so it matches the selection after each change.
        goodsListener.activity.moneyInput.setText(money.toString());
        goodsListener.activity.selectedGoods = selected;
    }
}
