/*
 * Supplies a list control with one inflated row per bank entity, showing its icon and name. A null
 * list counts as zero rows, while getItem and getView index the list directly and throw on a
 * position outside it.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.widget.entity.BankListEntity;

import java.util.List;

/**
 * Lists banks with their icon and name, in the order of the given list.
 */
public class BankListAdapter extends BaseAdapter {

	private List<BankListEntity> bankList;
	private Context context;

	public BankListAdapter(List<BankListEntity> bankList, Context context) {
		this.bankList = bankList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return bankList == null ? 0 : bankList.size();
	}

	@Override
	public Object getItem(int position) {
		return bankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and the recycled convertView is not reused.
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_bank_list_view, null);
		ImageView icon = (ImageView) view.findViewById(R.id.adapter_bank_list_icon);
		TextView name = (TextView) view.findViewById(R.id.adapter_bank_list_text);
		BankListEntity bank = bankList.get(position);
		// An icon id of 0 skips setImageResource, so the layout's own image stays in place.
		if (bank.getIconId() != 0) {
			icon.setImageResource(bank.getIconId());
		}
		name.setText(bank.getBankName());
		return view;
	}
}
