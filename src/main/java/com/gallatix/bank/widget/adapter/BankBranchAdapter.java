/*
 * Feeds a list of bank branches to a list widget. Each row is an inflated text row that shows one
 * branch's name, and the count, item and id come straight from the list passed in.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhgetbankbranchlist.BankBrankList;

import java.util.List;

public class BankBranchAdapter extends BaseAdapter {

	private Context context;
	private List<BankBrankList> bankBranchList;

	/**
	 * The list is kept by reference and never replaced, so a null list makes getCount throw.
	 */
	public BankBranchAdapter(Context context, List<BankBrankList> bankBranchList) {
		this.context = context;
		this.bankBranchList = bankBranchList;
	}

	@Override
	public int getCount() {
		return bankBranchList.size();
	}

	@Override
	public Object getItem(int position) {
		return bankBranchList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift whenever entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so no row view is
		// recycled.
		View openBankView = LayoutInflater.from(context).inflate(
				R.layout.adapter_store_chooseopenbank_view, null);
		TextView openBankText = (TextView) openBankView
				.findViewById(R.id.adapter_store_chooseopenbank_text);

		BankBrankList bank = bankBranchList.get(position);
		openBankText.setText(bank.getBankBranchName());
		return openBankView;
	}

}
