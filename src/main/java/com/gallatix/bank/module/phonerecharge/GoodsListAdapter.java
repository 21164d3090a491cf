/*
 * Adapts a list of GoodsList entries to a ListView, showing each item's goods name and its price,
 * formatted by MoneyUtil with a 元 suffix. The adapter keeps the list reference it was given, so it
 * reads whatever that list holds when rows are drawn.
 */
package com.gallatix.bank.module.phonerecharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class GoodsListAdapter extends BaseAdapter {
	private List<GoodsList> goodsList;
	private Context context;
	public GoodsListAdapter(List<GoodsList> goodsList, Context context) {
		this.goodsList = goodsList;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return goodsList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id only names the same item while the list order
		// stays unchanged.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		 	 // Each call inflates a fresh row from phone_recharge_list_item without using
		 	 // convertView.
		 	 View view = LayoutInflater.from(context).inflate(R.layout.phone_recharge_list_item, null);
		 	 // Going by the code, the view with the icon id carries the goods name and the view
		 	 // with the text id carries the price.
		 	 TextView bankNameText = (TextView) view.findViewById(R.id.adapter_bank_list_icon);
		 	 TextView bankTailNumText = (TextView) view.findViewById(R.id.adapter_bank_list_text);
		 	 bankNameText.setText(goodsList.get(position).getGoodsName());
		 	 bankTailNumText.setText(MoneyUtil.showMoneyWithPoint(goodsList.get(position).getPrice())+"元");
		return view;
	}
}
