/*
 * Binds profit records to rows showing a title and two label/value pairs, using the view-holder
 * pattern. A row view is inflated only when no recycled view is offered. Its five text views are
 * looked up once and stored as a ProfitDetailViewHolder tag, and later binds of that view reuse
 * them.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhqueryStatis.CooProfitList;

import java.util.List;

public class ProfitDetailAdapter extends BaseAdapter {

	private Context context;
	private List<CooProfitList> profitList;
	
	public ProfitDetailAdapter(Context context,List<CooProfitList> profitList) {
		this.context = context;
		// Kept by reference; a null list makes getCount throw.
		this.profitList = profitList;
	}
	
	@Override
	public int getCount() {
		return profitList.size();
	}

	@Override
	public Object getItem(int position) {
		return profitList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProfitDetailViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.module_wallet_profit_view_detail_listview, null);
			holder = new ProfitDetailViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_profitdetail_title);
			holder.labelView = (TextView) convertView
					.findViewById(R.id.tv_profitdetail_lable);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.tv_profitdetail_value);
			holder.label2View = (TextView) convertView
					.findViewById(R.id.tv_profitdetail_lable2);
			holder.value2View = (TextView) convertView
					.findViewById(R.id.tv_profitdetail_value2);
			
			
			convertView.setTag(holder);
		} else {
			// A recycled view must come from this adapter so its tag is a ProfitDetailViewHolder;
			// any other tag fails the cast.
			holder = (ProfitDetailViewHolder) convertView.getTag();
		}

		// All five fields are set on every bind so a recycled row shows no text left from its
		// earlier position.
		CooProfitList profit = profitList.get(position);
		holder.titleView.setText(profit.getTitle());
		holder.labelView.setText(profit.getLable());
		holder.valueView.setText(profit.getValue());
		holder.label2View.setText(profit.getLable2());
		holder.value2View.setText(profit.getValue2());
		
		
		return convertView;
	}

}
