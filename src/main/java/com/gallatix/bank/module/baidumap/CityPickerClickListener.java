/*
 * Opens the address picker popup at the bottom of BaiduMapActivity's window and routes the picked
 * values to CityPickedCallback.
 */
package com.gallatix.bank.module.baidumap;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.widget.view.AddressPickerPopup;

class CityPickerClickListener implements View.OnClickListener {
	final BaiduMapActivity activity;

	CityPickerClickListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Focus moves to the search layout and the keyboard for addressInput is hidden before the
		// popup appears.
		activity.searchLayout.requestFocus();
		activity.hideKeyBoardNew(activity.addressInput);
		AddressPickerPopup popup = new AddressPickerPopup(activity.mContext, activity.addressView);
		popup.setAnimationStyle(R.anim.popup_up_in);
		// Anchored bottom-left on the decor view; the y offset passed is the popup's width.
		popup.showAtLocation(((Activity) activity.mContext).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, popup.getWidth());
		popup.setCallback(new CityPickedCallback(this));
	}
}
