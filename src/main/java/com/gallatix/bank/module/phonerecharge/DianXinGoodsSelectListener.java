/*
 * Item-click handler for the DianXin goods popup. The tapped position picks an entry from the
 * activity's goodsList, and the handler shows its name and price, records its goodsId and hides
 * the popup.
 */
package com.gallatix.bank.module.phonerecharge;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.money.MoneyUtil;

class DianXinGoodsSelectListener implements AdapterView.OnItemClickListener {
  final   PhoneDianXinRechargeActivity activity;
    DianXinGoodsSelectListener(PhoneDianXinRechargeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes goodsList directly, so the popup rows must match goodsList in order and
        // length.
        activity.codeNameView.setText(activity.goodsList.get(position).getGoodsName());
        activity.codeDetailView
                .setText(MoneyUtil.showMoneyWithPoint(activity.goodsList.get(position).getPrice()) + "元");
        activity.goodsId = activity.goodsList.get(position).getGoodsId();
        activity.hidePopup();
    }
}
