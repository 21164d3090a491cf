/*
 * Adapter for the list of withdrawal types, with a check mark on the row at selectedIndex. Rows
 * are inflated once and reused through a WithdrawViewHolder kept in the view tag. Each call then
 * sets the check visibility and the title text "type (time)", and hides the subtitle.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.ExWithdrawTypeListEntity;

import java.util.List;

public class WithdrawTypeAdapter extends BaseAdapter {
	private List<ExWithdrawTypeListEntity> entries;
	private Context context;
	/**
	 * Defaults to 0, so a new adapter shows the first type as checked.
	 */
	private int selectedIndex = 0;

	public Object getItem(int position) {
		return getEntry(position);
	}

	public WithdrawTypeAdapter(Context context,
			List<ExWithdrawTypeListEntity> entries) {
		this.entries = entries;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return entries != null ? entries.size() : 0;
	}

	public ExWithdrawTypeListEntity getEntry(int position) {
		// Returns null only for a null list; a position out of range still throws.
		return entries != null ? entries.get(position) : null;
	}

	public long getItemId(int i) {
		return (long) i;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		WithdrawViewHolder holder;
		if (convertView == null) {

			// Inflated only when no recycled row is offered; the holder tag saves the three
			// lookups on reuse.
			convertView = View.inflate(this.context,
					R.layout.module_wallet_get_money_view_popupwindow_item,
					null);

			holder = new WithdrawViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_get_money_key);
			holder.subtitleView = (TextView) convertView
					.findViewById(R.id.tv_get_money_key1);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.iv_confirm_withdraw);
			convertView.setTag(holder);
		} else {
			holder = (WithdrawViewHolder) convertView.getTag();
		}

		// Set both ways on every call, because a reused row may carry the check from another
		// position.
		if (this.selectedIndex == position) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.GONE);
		}

		ExWithdrawTypeListEntity entity = this.entries.get(position);
		holder.titleView.setText(entity.getTypeTitle() + " ("
				+ entity.getByTime() + ")");
		holder.subtitleView.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * Only stores the index; the check moves when the list next redraws, e.g. after
	 * notifyDataSetChanged.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
}
