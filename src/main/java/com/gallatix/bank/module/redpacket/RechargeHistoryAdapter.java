/*
 * List adapter that shows each top-up record in the shared red-packet row layout. It fills the
 * four text fields with the formatted amount plus the 元 suffix, a fixed top-up label, the recharge
 * time and the status text. Positions double as item ids, and rows are reused through convertView.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhquerybonusrecharge.BonusRechargeListBean;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the red-packet balance top-ups: amount, time and state.
 */
public class RechargeHistoryAdapter extends BaseAdapter {

	private final List<BonusRechargeListBean> list;
	private final Context context;

	public RechargeHistoryAdapter(Context context, List<BonusRechargeListBean> data) {
		// A null list becomes an empty one, so getCount returns 0 instead of throwing. A given
		// list is held by reference, not copied, so callers that change it need
		// notifyDataSetChanged.
		this.list = data != null ? data : new ArrayList<BonusRechargeListBean>();
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row when one is offered. Inflating with a null parent means the item
		// root's layout params from the XML are not applied.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.redpacket_details_new_view_item, null);
		// position comes from the list view and always lies below getCount, so get does not go out
		// of range.
		BonusRechargeListBean item = list.get(position);
		((TextView) view.findViewById(R.id.tv_amount)).setText(MoneyUtil.showMoneyWithPoint(item.getAmount()) + "元");
		((TextView) view.findViewById(R.id.tv_bonusTypeDesc)).setText("红包充值");
		((TextView) view.findViewById(R.id.tv_receiveTime)).setText(item.getRechargeTime());
		((TextView) view.findViewById(R.id.tv_statue_desc)).setText(item.getStatusDesc());
		return view;
	}
}
