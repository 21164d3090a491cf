/*
 * Applies a pick from the goods popup. It shows the item's name and its formatted price with the 元
 * suffix, saves its goodsId for the submit, and closes the popup.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.money.MoneyUtil;

class YiHaoDianGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final YiHaoDianRechargeActivity activity;
    YiHaoDianGoodsItemClickListener(YiHaoDianRechargeActivity yiHaoDianRechargeActivity) {
        this.activity=yiHaoDianRechargeActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into goodsList, so the popup rows must follow
        // goodsList order.
        activity.codeNameView.setText(activity.goodsList.get(position).getGoodsName());
        activity.codeDetailView.setText(MoneyUtil.showMoneyWithPoint(activity.goodsList.get(position).getPrice()) + "元");
        activity.goodsId = activity.goodsList.get(position).getGoodsId();
        activity.dismissPopup();

    }
}
