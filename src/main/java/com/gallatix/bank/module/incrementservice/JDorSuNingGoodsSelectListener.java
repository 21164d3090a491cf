/*
 * Handles a tap on a row of the goods popup. It shows that item's name and price, records its
 * goods id on the activity for the later submit, and closes the popup.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.money.MoneyUtil;

class JDorSuNingGoodsSelectListener implements AdapterView.OnItemClickListener {
    final JDorSuNingRechargeActivity activity;

    JDorSuNingGoodsSelectListener(JDorSuNingRechargeActivity jDorSuNingRechargeActivity) {
        this.activity = jDorSuNingRechargeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The row position i indexes goodsList directly, so the popup's rows must appear in the
        // same order as goodsList.
        this.activity.codeNameView.setText(this.activity.goodsList.get(i).getGoodsName());
        // The formatted price gets "元" appended.
        this.activity.codeDetailView.setText(MoneyUtil.showMoneyWithPoint(this.activity.goodsList.get(i).getPrice()) + "元");
        this.activity.goodsId = this.activity.goodsList.get(i).getGoodsId();
        this.activity.dismissPopup();
    }
}
