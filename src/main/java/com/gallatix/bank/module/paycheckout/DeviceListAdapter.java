/*
 * Supplies device entries to a list view for MposPayActivity, one string per entry. getView
 * inflates a fresh row on each call and fills a title and a value from the two lines of the entry.
 * addItem and updateItems change the backing list and then tell the view to refresh.
 */
package com.gallatix.bank.module.paycheckout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

	final MposPayActivity activity;
	private Context context; // 运行上下文
	private List<String> items; // 存放名称

    // 赋予上下文和数据
	public DeviceListAdapter(MposPayActivity activity,Context context, List items) {
		this.activity = activity;
		this.context = context;
		// A null list becomes an empty one, so getCount returns zero instead of failing.
		if (null != items) {
			this.items = items;
		} else {
			this.items = new ArrayList<String>();
		}
	}

	/**
	 * An entry already present (by string equality) is not added again, but the view is still
	 * notified.
	 */
	public void addItem(String it) {
		if (items.contains(it) == false) {
			items.add(it);
		}
		notifyDataSetChanged();
	}

	/**
	 * Replaces the list by reference and logs each entry before refreshing.
	 */
	public void updateItems(List<String> it) {
		items = it;
		for (String item : items) {
			LogFactory.e("BlueDeviceAdapter refrush", "string=" + item);

		}
		notifyDataSetChanged();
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
		View view = LayoutInflater.from(context).inflate(R.layout.test_bluepos_devicelist_item, null);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView value = (TextView) view.findViewById(R.id.value);
		// A row is filled only when the entry splits into exactly two parts. For example, X, a
		// newline, then Y sets title X and value Y; any other entry leaves both text views as
		// inflated.
		if (null != items.get(position)) {
			if (items.get(position).contains("\n")) {
				String[] str = items.get(position).split("\n");
				if (str.length == 2) {
					title.setText(str[0]);
					value.setText(str[1]);
				}
			}
		}
		return view;
	}

}
