/*
 * Copies the goods list's updated count, total and selected items into the OEM002502 store payment
 * screen whenever the adapter reports a selection change.
 */
package com.gallatix.bank.module.wallet;

import com.gallatix.bank.widget.adapter.SelectionChangeListener;
import com.gallatix.bank.widget.entity.PayForStoreEntity;

import java.math.BigDecimal;
import java.util.List;

// 存储商品详情更新后的总消费额

class StoreGoodsTotalCallback502 implements SelectionChangeListener
{
    final PayForStoreGoodsListener502 parent;

    StoreGoodsTotalCallback502(PayForStoreGoodsListener502 parent)
    {
        this.parent = parent;
    }

    @Override
    public void onSelectionChanged(BigDecimal itemCount, BigDecimal totalPrice, List<PayForStoreEntity> items) {
        parent.activity.storeNumberText.setText(itemCount.toString());
        // personMoneyText is the value PayForStoreConfirmListener502 hands to the amount keyboard;
        // moneyEdit gets the same total.
        parent.activity.personMoneyText.setText(totalPrice.toString());
        parent.activity.moneyEdit.setText(totalPrice.toString());
        // goodsItems is replaced by the adapter's list, not merged with it.
        parent.activity.goodsItems = items;
    }
}
