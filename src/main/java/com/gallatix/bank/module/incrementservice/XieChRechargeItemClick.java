/*
 * Applies a choice from XieChRechargeActivity's popup. The clicked goodsList entry fills the name
 * view, the price view (MoneyUtil format plus the 元 suffix) and goodsId, and then the popup
 * closes.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.money.MoneyUtil;

class XieChRechargeItemClick implements AdapterView.OnItemClickListener {



    final XieChRechargeActivity activity;


    XieChRechargeItemClick(XieChRechargeActivity activity){

      this.activity=activity;

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos is used directly as a goodsList index, so the popup rows must keep goodsList order.
        activity.codeNameView.setText(activity.goodsList.get(pos).getGoodsName());
        activity.codeDetailView.setText(MoneyUtil.showMoneyWithPoint(activity.goodsList.get(pos).getPrice()) + "元");
        activity.goodsId = activity.goodsList.get(pos).getGoodsId();
        activity.dismissPopup();
    }

}
