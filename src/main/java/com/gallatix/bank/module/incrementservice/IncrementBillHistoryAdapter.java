/*
 * Backs a ListView of bill rows from a list of BillItem. The count and items come straight from
 * that list, and each id is simply the row position. Every row is a newly inflated layout whose
 * text views are filled from one item.
 */
package com.gallatix.bank.module.incrementservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.money.MoneyUtil;

import java.util.List;

public class IncrementBillHistoryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so changes the caller makes show after notifyDataSetChanged, while a null
	 * list makes getCount throw.
	 */
	private List<BillItem> bills;

	public IncrementBillHistoryAdapter(Context context, List<BillItem> bill) {
		this.context = context;
		this.bills = bill;

	}

	@Override
	public int getCount() {

		return bills.size();
	}

	@Override
	public Object getItem(int position) {

		return bills.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call inflates a fresh row view.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_increament_bill_history, null);
		TextView title1=(TextView) view.findViewById(R.id.adapter_bill_histery_title1);
		TextView title2 = (TextView) view.findViewById(R.id.adapter_bill_histery_title2);
		TextView bill = (TextView) view.findViewById(R.id.adapter_bill_histery_bill_balance);
		TextView title4=(TextView) view.findViewById(R.id.adapter_bill_histery_title4);
		TextView remarks=(TextView) view.findViewById(R.id.remarks);
		TextView date = (TextView) view.findViewById(R.id.adapter_bill_histery_date);
		// The view looked up by the date id shows the amount, formatted by
		// MoneyUtil.showMoneyWithPoint with a fixed unit suffix appended.
		date.setText(MoneyUtil.showMoneyWithPoint(bills.get(position).getAmount())+"元");
		title4.setText(bills.get(position).getTitle4());
		title2.setText(bills.get(position).getTitle2());
		bill.setText(bills.get(position).getBalance());
		remarks.setText(bills.get(position).getRemarks());
		return view;
	}

}
