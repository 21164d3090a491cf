/*
 * Feeds a list of GoodsList entries to an AdapterView, one built-in single-text row per entry,
 * showing its goods name.
 */
package com.gallatix.bank.module.medalapply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.bank.entity.transcode.ejyhappreciationinit.GoodsList;

import java.util.List;

/**
 * The choices of the bottom pop-up (degrees, income ranges): one row per entry, showing its name.
 */
public class DegreeAdapter extends BaseAdapter {

	private final List<GoodsList> beans;
	private final Context context;

	public DegreeAdapter(List<GoodsList> beans, Context context) {
		this.beans = beans;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty. getItem and getView need a non-null list, which holds as
		// long as they are only asked for positions below getCount.
		return beans == null ? 0 : beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than the entries.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused. New rows come from the platform's simple_list_item_1 layout,
		// whose text view has the id text1.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		((TextView) view.findViewById(android.R.id.text1)).setText(beans.get(position).getGoodsName());
		return view;
	}
}
