/*
 * Receives totals from the store goods adapter whenever the selection changes and copies them into
 * the pay-for-store activity. The count and amount go to the text views, the amount also goes to
 * the money field, and the selected items list replaces goodsItems.
 */
package com.gallatix.bank.module.wallet;

import com.gallatix.bank.widget.adapter.SelectionChangeListener;
import com.gallatix.bank.widget.entity.PayForStoreEntity;

import java.math.BigDecimal;
import java.util.List;

class StoreTotalsCallback implements SelectionChangeListener
{
    final GoodsListResponseListener owner;

    StoreTotalsCallback(GoodsListResponseListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onSelectionChanged(BigDecimal totalNumber, BigDecimal totalMoney, List<PayForStoreEntity> selectedItems)
    {
        owner.activity.storeNumberText.setText(totalNumber.toString());
        owner.activity.personMoneyText.setText(totalMoney.toString());
        owner.activity.moneyEdit.setText(totalMoney.toString());
        owner.activity.goodsItems = selectedItems;
    }
}
