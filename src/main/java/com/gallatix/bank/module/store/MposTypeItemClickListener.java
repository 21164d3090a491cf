/*
 * Device-type picker for the credit-card screen. On a click it maps the MposType at that position
 * to MposDeviceRegistry.defaultDeviceIndex, dismisses the dialog if one was given, and starts MPOS
 * payment on StoreAddCreditCardActivity. CreditCardTypeChangeListener creates a fresh instance
 * whenever the dialog switches groups, so the list held here is the group currently shown.
 */
package com.gallatix.bank.module.store;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.gallatix.bank.utils.mpos.device.MposType;
import com.gallatix.bank.utils.mpos.MposDeviceRegistry;

import java.util.List;

class MposTypeItemClickListener implements AdapterView.OnItemClickListener {
	final StoreAddCreditCardActivity activity;
	/**
	 * The list is held by reference, not copied, so it reflects later changes to the registry list
	 * passed in.
	 */
	private List<MposType> deviceTypes;
	private AlertDialog				  dialog;

	public MposTypeItemClickListener(StoreAddCreditCardActivity activity, List deviceTypes, AlertDialog dialog) {
		this.activity = activity;
		this.deviceTypes = deviceTypes;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each type maps to a fixed index from 1 to 14 in this order. A type not listed leaves the
		// previous defaultDeviceIndex in place, and payment still starts. Position must index
		// deviceTypes in the same order the dialog shows them.
		if (deviceTypes.get(position).equals(MposType.Aishua_5)) {
			MposDeviceRegistry.defaultDeviceIndex = 1;
		} else if (deviceTypes.get(position).equals(MposType.BlueTooth_1)) {
			MposDeviceRegistry.defaultDeviceIndex = 2;
		} else if (deviceTypes.get(position).equals(MposType.BBpos)) {
			MposDeviceRegistry.defaultDeviceIndex = 3;
		} else if (deviceTypes.get(position).equals(MposType.BBposBlue)) {
			MposDeviceRegistry.defaultDeviceIndex = 4;
		} else if (deviceTypes.get(position).equals(MposType.ZFTBlue)) {
			MposDeviceRegistry.defaultDeviceIndex = 5;
		} else if (deviceTypes.get(position).equals(MposType.XDL)) {
			MposDeviceRegistry.defaultDeviceIndex = 6;
		} else if (deviceTypes.get(position).equals(MposType.BBposBlueHead)) {
			MposDeviceRegistry.defaultDeviceIndex = 7;
		} else if (deviceTypes.get(position).equals(MposType.BBposBlue11)) {
			// For example, a row holding BBposBlue11 sets index 8, even if that row sits at
			// position 0.
			MposDeviceRegistry.defaultDeviceIndex = 8;
		} else if (deviceTypes.get(position).equals(MposType.P27)) {
			MposDeviceRegistry.defaultDeviceIndex = 9;
		} else if (deviceTypes.get(position).equals(MposType.BBposM361)) {
			MposDeviceRegistry.defaultDeviceIndex = 10;
		} else if (deviceTypes.get(position).equals(MposType.Aishua_i21v)) {
			MposDeviceRegistry.defaultDeviceIndex = 11;
		}
		else if (deviceTypes.get(position).equals(MposType.Aishua_i21bv)) {
			MposDeviceRegistry.defaultDeviceIndex = 12;
		}
		else if (deviceTypes.get(position).equals(MposType.AnFuBlueHead)) {
			MposDeviceRegistry.defaultDeviceIndex = 13;
		}
		else if (deviceTypes.get(position).equals(MposType.AnFuBlue)) {
			MposDeviceRegistry.defaultDeviceIndex = 14;
		}
		// defaultDeviceIndex is static and is also written by the bank-card picker, so the last
		// choice on either screen stays in effect.
		if (dialog != null) {
			dialog.dismiss();
		}
		activity.startMposPay();
	}
}
