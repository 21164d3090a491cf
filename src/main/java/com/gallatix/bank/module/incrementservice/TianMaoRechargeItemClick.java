/*
 * Applies a choice from TianMaoRechargeActivity's popup. The clicked goodsList entry fills the
 * name view, the price view (MoneyUtil format plus the 元 suffix) and goodsId, and then the popup
 * closes.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.money.MoneyUtil;

class TianMaoRechargeItemClick implements android.widget.AdapterView.OnItemClickListener {

    final  TianMaoRechargeActivity activity;

    TianMaoRechargeItemClick(TianMaoRechargeActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position is used directly as a goodsList index, so the popup rows must keep goodsList
        // order or the wrong goods get selected.
        activity.codeNameView.setText(activity.goodsList.get(position).getGoodsName());
        activity.codeDetailView.setText(MoneyUtil.showMoneyWithPoint(activity.goodsList.get(position).getPrice()) + "元");
        activity.goodsId = activity.goodsList.get(position).getGoodsId();
        activity.dismissPopup();

    }

}
