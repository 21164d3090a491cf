/*
 * Handles a tap on a goods popup row in PhoneYiDongRechargeActivity: it copies the item's name and
 * formatted price into the labels, records its goodsId for submission, then closes the popup.
 */
package com.gallatix.bank.module.phonerecharge;

import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.money.MoneyUtil;

class GoodsSelectListener implements android.widget.AdapterView.OnItemClickListener {

	final PhoneYiDongRechargeActivity activity;

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes activity.goodsList directly, which matches because showPopup builds the
		// adapter on that same list.
		activity.nameText.setText(activity.goodsList.get(position).getGoodsName());
		activity.detailText.setText(MoneyUtil.showMoneyWithPoint(activity.goodsList.get(position).getPrice())+"元");
		activity.goodsId = activity.goodsList.get(position).getGoodsId();
		activity.dismissPopup();
	}

	GoodsSelectListener(PhoneYiDongRechargeActivity phoneyidongrechargeactivity) {
		this.activity = phoneyidongrechargeactivity;
		
		
	}
}
