/*
 * Shows opened bills as table rows with payer, count, amount, real amount, paid state and date,
 * striped in two alternating background colours. Each getView call inflates a new row and fills it
 * from the bill at that position. The list passed in is used as given and must not be null, since
 * getCount reads its size directly.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.DateUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.entity.StoreHaveOpenBillEntity;

import java.util.List;

public class StoreBillAdapter extends BaseAdapter {

	private List<StoreHaveOpenBillEntity> bills;
	private Context context;

	public StoreBillAdapter(List<StoreHaveOpenBillEntity> bills, Context context) {
		this.bills = bills;
		this.context = context;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is overwritten by a fresh inflation, so recycled rows are never reused and
		// no stale values carry over.
		convertView = LayoutInflater.from(context).inflate(R.layout.adapter_store_have_open, null);
		TextView tv_store_have_open_bill_pay_user = (TextView) convertView
				.findViewById(R.id.tv_store_have_open_bill_pay_user);
		TextView tv_store_have_open_bill_count = (TextView) convertView.findViewById(R.id.tv_store_have_open_bill_count);
		TextView tv_store_have_open_bill_money = (TextView) convertView.findViewById(R.id.tv_store_have_open_bill_money);
		TextView tv_store_have_open_bill_real_money = (TextView) convertView
				.findViewById(R.id.tv_store_have_open_bill_real_money);
		TextView tv_store_have_open_bill_state = (TextView) convertView
				.findViewById(R.id.tv_store_have_open_bill_state);
		TextView tv_store_have_open_bill_date = (TextView) convertView.findViewById(R.id.tv_store_have_open_bill_date);

		tv_store_have_open_bill_pay_user.setText(bills.get(position).getPayUserName());
		// The count and both amounts are followed by unit strings from resources; tip02 is shared
		// by the amount and the real amount.
		tv_store_have_open_bill_count
				.setText(bills.get(position).getCount() + ValueUtil.getString(R.string.string_StoreHaveOpenAdapter_tip01));
		tv_store_have_open_bill_money
				.setText(bills.get(position).getMoney() + ValueUtil.getString(R.string.string_StoreHaveOpenAdapter_tip02));
		tv_store_have_open_bill_real_money.setText(
				bills.get(position).getRealMoney() + ValueUtil.getString(R.string.string_StoreHaveOpenAdapter_tip02));
		// Unpaid bills show the not-paid text in red; paid bills show the paid text in the
		// pay_sucess colour.
		if (!(bills.get(position).isPay())) {
			tv_store_have_open_bill_state.setTextColor(context.getResources().getColor(R.color.red));
			tv_store_have_open_bill_state
					.setText(context.getResources().getString(R.string.module_wallet_bill_histery_bill_not_pay));
		} else {
			tv_store_have_open_bill_state.setTextColor(context.getResources().getColor(R.color.pay_sucess));
			tv_store_have_open_bill_state
					.setText(context.getResources().getString(R.string.module_wallet_bill_histery_bill_have_pay));
		}

		tv_store_have_open_bill_date.setText(DateUtil.getFormat(bills.get(position).getDate()));
		// Even positions use table_count_bg1 and odd ones table_count_bg2, so rows 0, 1 and 2 get
		// bg1, bg2 and bg1.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.table_count_bg1));
		} else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.table_count_bg2));
		}
		return convertView;
	}
}
