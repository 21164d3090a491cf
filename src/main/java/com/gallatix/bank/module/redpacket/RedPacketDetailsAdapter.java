/*
 * List adapter for the people who grabbed a sent packet. Each BonusDetailListBean is bound into
 * the same row layout the other red-packet adapters use: the amount with 元, the grabber's real
 * name in the type field, the receive time, and the mobile number in the status field. Item ids
 * are the positions.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhquerybonusdetail.BonusDetailListBean;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of who grabbed a sent red packet: amount, name, time and mobile.
 */
public class RedPacketDetailsAdapter extends BaseAdapter {

	private final List<BonusDetailListBean> list;
	private final Context context;

	public RedPacketDetailsAdapter(List<BonusDetailListBean> data, Context context) {
		// Null data is replaced by an empty list, so the view shows no rows instead of failing; a
		// non-null list is kept by reference.
		this.list = data != null ? data : new ArrayList<BonusDetailListBean>();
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
		// Inflates a new row only when there is no recycled one to reuse.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.redpacket_details_new_view_item, null);
		// The row's view ids are shared with other adapters, so here the type and status views
		// carry the name and the mobile number.
		BonusDetailListBean item = list.get(position);
		((TextView) view.findViewById(R.id.tv_amount)).setText(MoneyUtil.showMoneyWithPoint(item.getAmount()) + "元");
		((TextView) view.findViewById(R.id.tv_bonusTypeDesc)).setText(item.getRealName());
		((TextView) view.findViewById(R.id.tv_receiveTime)).setText(item.getReceiveTime());
		((TextView) view.findViewById(R.id.tv_statue_desc)).setText(item.getMobile());
		return view;
	}
}
