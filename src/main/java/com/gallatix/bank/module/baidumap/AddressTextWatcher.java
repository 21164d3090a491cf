/*
 * Watches BaiduMapActivity's address field. It discards the stored coordinates when the user edits
 * the text, and shows a warning toast when the address view still shows its edit prompt.
 */
package com.gallatix.bank.module.baidumap;

import android.text.Editable;
import android.text.TextWatcher;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ValueUtil;

class AddressTextWatcher implements TextWatcher {
	final BaiduMapActivity activity;

	AddressTextWatcher(BaiduMapActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// autoLocate is used up by the first text change after it is set, so the text written by
		// auto-location keeps its coordinates; every later edit calls resetCoords.
		if (activity.autoLocate) {
			activity.autoLocate = false;
		} else {
			activity.resetCoords();
		}

		// The toast appears only when the field holds text while addressView still equals the
		// edit-prompt string.
		if (s.length() > 0 && activity.addressView.getText().toString().equals(activity.mContext.getResources().getString(R.string.module_store_mystore_switch_where_edit))) {
			CommonUtils.showToast(ValueUtil.getString(R.string.string_baidumap_address_not_empty));
		}
	}
}
