/*
 * Applies a pick from the goods popup. It shows the item's name and its formatted price with the 元
 * suffix, stores its goodsId for the recharge submit, and closes the popup.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.money.MoneyUtil;

class ZhongShiHuaGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final ZhongShiHuaRechargeActivity activity;
    ZhongShiHuaGoodsItemClickListener(ZhongShiHuaRechargeActivity zhongShiHuaRechargeActivity) {
        this.activity=zhongShiHuaRechargeActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into goodsList, so the popup rows must be in
        // goodsList order.
        activity.goodsNameView.setText(activity.goodsList.get(position).getGoodsName());
        activity.goodsPriceView.setText(MoneyUtil.showMoneyWithPoint(activity.goodsList.get(position).getPrice()) + "元");
        activity.goodsId = activity.goodsList.get(position).getGoodsId();
        activity.dismissPopup();
    }
}
