/*
 * Handles the radio toggle in StoreAddCreditCardActivity's device-selection dialog. The checked
 * button gets white text and the other black. The shared list view is pointed at that group's
 * adapter and given a new MposTypeItemClickListener over MposDeviceRegistry.bluetoothDevices or
 * serialDevices, and then its height is reset.
 */
package com.gallatix.bank.module.store;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gallatix.bank.utils.mpos.MposDeviceRegistry;
import com.gallatix.bank.widget.adapter.DeviceSelectAdapter;

class CreditCardTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
	final StoreAddCreditCardActivity activity;
	final RadioButton firstRadio;
	final RadioButton secondRadio;
	final ListView listView;
	final DeviceSelectAdapter firstAdapter;
	final AlertDialog dialog;
	final DeviceSelectAdapter secondAdapter;


	CreditCardTypeChangeListener(StoreAddCreditCardActivity activity, RadioButton firstRadio, RadioButton secondRadio, ListView listView, DeviceSelectAdapter firstAdapter, AlertDialog dialog, DeviceSelectAdapter secondAdapter) {
		this.activity = activity;
		this.firstRadio = firstRadio;
		this.secondRadio = secondRadio;
		this.listView = listView;
		this.firstAdapter = firstAdapter;
		this.dialog = dialog;
		this.secondAdapter = secondAdapter;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == firstRadio.getId()) {
			firstRadio.setTextColor(Color.WHITE);
			secondRadio.setTextColor(Color.BLACK);
			listView.setAdapter(firstAdapter);
			// The adapter and the click listener must hold the same group in the same order,
			// because the listener resolves clicks by position alone.
			listView.setOnItemClickListener(new MposTypeItemClickListener(activity, MposDeviceRegistry.bluetoothDevices, dialog));
			firstAdapter.notifyDataSetChanged();
		} else if (checkedId == secondRadio.getId()) {
			firstRadio.setTextColor(Color.BLACK);
			secondRadio.setTextColor(Color.WHITE);
			listView.setAdapter(secondAdapter);
			listView.setOnItemClickListener(new MposTypeItemClickListener(activity, MposDeviceRegistry.serialDevices, dialog));
			secondAdapter.notifyDataSetChanged();
		}
		// Limit the list to the height of three items
		if (listView.getAdapter().getCount() >= 3) {
			View listItem = listView.getAdapter().getView(0, null, listView);
			// Unspecified measure specs give the first row's natural height, which is used for
			// every row: a 48 px row yields a 144 px list.
			listItem.measure(0, 0);
			int totalHeight = listItem.getMeasuredHeight();
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight * 3;
			listView.setLayoutParams(params);
		} else {
			// Under three items the fixed height is dropped, and the list spans full width and
			// wraps its rows.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			listView.setLayoutParams(params);
		}
	}
}
