/*
 * Adapter over ViewCreator items, where each item builds its own row from the inflater and the
 * recycled view. A row's view type is its item's layout id, while the type count is the number of
 * ItemType constants.
 */
package com.gallatix.bank.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.gallatix.bank.view.base.ViewCreator;

import java.util.List;

public class MultiTypeAdapter extends ArrayAdapter<ViewCreator> {

	private LayoutInflater inflater;
	private List<ViewCreator> items ;

	public MultiTypeAdapter(Context context, LayoutInflater inflater, List<ViewCreator> items) {
		super(context, 0, items);
		this.items = items;
		this.inflater = inflater;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getLayoutId();
	}
	
	@Override
	public int getViewTypeCount() {
		return ItemType.values().length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return items.get(position).createView(inflater, convertView, position);
	}

}
