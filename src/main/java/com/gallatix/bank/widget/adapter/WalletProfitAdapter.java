/*
 * Shows cooperator profit summaries, one row per body, each with two label/value pairs. The pairs
 * come from the first two entries of the body's view list. Rows are recycled through a
 * WalletProfitViewHolder stored in the view's tag, so the four text views are found only once per
 * inflated row.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.CooperatorBody;

import java.util.List;

public class WalletProfitAdapter extends BaseAdapter {

	private Context context;
	private List<CooperatorBody> cooperatorBodies;
	
	public WalletProfitAdapter(Context context,List<CooperatorBody> bodies) {
		this.context = context;
		// Kept by reference; a null list makes getCount throw.
		this.cooperatorBodies = bodies;
	}

	@Override
	public int getCount() {
		return cooperatorBodies.size();
	}

	@Override
	public Object getItem(int position) {
		return cooperatorBodies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WalletProfitViewHolder holder = null;
		if(convertView==null){
			
			holder = new WalletProfitViewHolder();
			convertView  = View.inflate(context, R.layout.module_wallet_profit_view_item, null);
			holder.titleMoneyView = (TextView) convertView.findViewById(R.id.tv_wallet_title_money);
			holder.moneyValueView = (TextView) convertView.findViewById(R.id.tv_wallet_money_value);
			holder.titleAmountView = (TextView) convertView.findViewById(R.id.tv_wallet_title_amount);
			holder.amountValueView = (TextView) convertView.findViewById(R.id.tv_wallet_amount_value);
			convertView.setTag(holder);
		} else {
			// The tag cast assumes the recycled view was inflated here with a
			// WalletProfitViewHolder.
			holder = (WalletProfitViewHolder) convertView.getTag();
		}
		
		CooperatorBody body = cooperatorBodies.get(position);
		// Each body's view list needs at least two entries; index 0 fills the money pair and index
		// 1 the amount pair, and a shorter list throws IndexOutOfBoundsException.
		holder.titleMoneyView.setText(body.getBodyView().get(0).getLable());
		holder.moneyValueView.setText(body.getBodyView().get(0).getValue());
		holder.titleAmountView.setText(body.getBodyView().get(1).getLable());
		holder.amountValueView.setText(body.getBodyView().get(1).getValue());
		
		return convertView;
	}

}
