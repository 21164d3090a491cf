/*
 * Handles a tap on a QQ goods popup row. It shows the item's name and price, stores its goods id
 * on the activity for the submit, and closes the popup.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.money.MoneyUtil;

class QQGoodsSelectListener implements AdapterView.OnItemClickListener {
    final QQRechargeActivity activity;

    QQGoodsSelectListener(QQRechargeActivity qQRechargeActivity) {
        this.activity = qQRechargeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Row position i is used as the goodsList index, so the popup must list goods in goodsList
        // order.
        this.activity.codeNameView.setText(this.activity.goodsList.get(i).getGoodsName());
        // The formatted price is shown with "元" appended.
        this.activity.codeDetailView.setText(MoneyUtil.showMoneyWithPoint(this.activity.goodsList.get(i).getPrice()) + "元");
        this.activity.goodsId = this.activity.goodsList.get(i).getGoodsId();
        this.activity.dismissPopup();
    }
}
