/*
 * Feeds SelectableContacts to a list view, each row showing name, number and a check mark whose
 * toggling is written back to the list through ContactCheckChangeListener.
 */
package com.gallatix.bank.module.redpacket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

import java.util.ArrayList;
import java.util.List;

public class SelectableContactAdapter extends BaseAdapter {
	/**
	 * Package-private so ContactCheckChangeListener can update items; never null after
	 * construction.
	 */
	List<SelectableContact> items = null;
	/**
	 * Never assigned here, so it stays 0.
	 */
	private int mode;
	private Context context;

	public SelectableContactAdapter(Context context, List<SelectableContact> items) {
		this.context = context;
		this.items = items;
		// A null list becomes an empty one, so getCount returns 0 rather than throwing.
		if (this.items == null) {
			this.items = new ArrayList<SelectableContact>();
		}
		checkMode();
	}

	public List<SelectableContact> getItems() {
		return items;
	}

	// 检查选择类型
	private void checkMode() {
		switch (mode) {
		case 0:
			break;
		case 1:
			break;
		default:
			break;
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row and attaches a new listener bound to this position.
		View itemView = LayoutInflater.from(context).inflate(R.layout.redpocket_contacts_adapter_item, null);
		TextView name = (TextView) itemView.findViewById(R.id.name);
		TextView number = (TextView) itemView.findViewById(R.id.number);
		RadioCheckTextSmallView radioView = (RadioCheckTextSmallView) itemView.findViewById(R.id.radio);
		
		radioView.setOnchange( new ContactCheckChangeListener(this, position) );
		
		name.setText( items.get( position ).getName() );
		number.setText( items.get( position ).getNumber() );
		
		// The mark is taken from the item, so it survives the row being rebuilt on scroll or
		// refresh.
		radioView.setChecked( items.get( position ).getChecked() );
		return itemView;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
