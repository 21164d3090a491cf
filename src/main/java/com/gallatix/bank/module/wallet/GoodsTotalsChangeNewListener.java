/*
 * Selection listener for the newer gathering screen. It writes the count and total into the
 * activity's count view, money view and money input, and keeps the selected entries.
 */
package com.gallatix.bank.module.wallet;

import com.gallatix.bank.widget.adapter.SelectionChangeListener;
import com.gallatix.bank.widget.entity.PayForStoreEntity;

import java.math.BigDecimal;
import java.util.List;

class GoodsTotalsChangeNewListener implements SelectionChangeListener {
    final WalletGatheringNewGoodsResponseListener responseListener;

    GoodsTotalsChangeNewListener(final WalletGatheringNewGoodsResponseListener listener) {
        this.responseListener = listener;
    }

    @Override
    public void onSelectionChanged(BigDecimal number, BigDecimal money, List<PayForStoreEntity> selected) {
        responseListener.activity.storeNumberView.setText(number.toString());
        responseListener.activity.moneyView.setText(money.toString());
        responseListener.activity.moneyInput.setText(money.toString());
        responseListener.activity.selectedGoods = selected;
    }
}
