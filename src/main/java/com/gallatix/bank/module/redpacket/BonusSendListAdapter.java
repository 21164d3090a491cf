/*
 * Feeds a list of sent red packets to a list view, one row per BonusSendListBean, showing type
 * with count, amount in yuan, send time and status text.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhquerybonus.BonusSendListBean;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class BonusSendListAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes to the caller's list appear after notifyDataSetChanged.
	 */
	private List<BonusSendListBean> bonusList = null;
	private Context context;

	public BonusSendListAdapter(List<BonusSendListBean> data, Context context) {
		super();
		this.bonusList = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return bonusList.size();
	}

	@Override
	public Object getItem(int position) {
		return bonusList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so they shift when items are added or removed.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is not reused.
		View view = LayoutInflater.from(context).inflate(R.layout.redpacket_details_new_view_item, null);

		TextView typeTV = (TextView) view.findViewById(R.id.tv_bonusTypeDesc);
		TextView amountTV = (TextView) view.findViewById(R.id.tv_amount);
		TextView timeTV = (TextView) view.findViewById(R.id.tv_receiveTime);
		TextView statueTV = (TextView) view.findViewById(R.id.tv_statue_desc);

		// For a description D and a count of 5, the row reads D(5个).
		typeTV.setText(bonusList.get(position).getBonusTypeDesc() + "("+bonusList.get(position).getBonusCount()+"个)");
		// The amount is formatted by MoneyUtil.showMoneyWithPoint and suffixed with 元.
		amountTV.setText(MoneyUtil.showMoneyWithPoint(bonusList.get(position).getBonusAmount()) + "元");
		timeTV.setText(bonusList.get(position).getSendTime());
		statueTV.setText(bonusList.get(position).getStatusDesc());
	
		bonusList.get(position).getStatus();
		return view;
	}

}
