/*
 * Confirmation dialog opened from a store's info window; its right button hands the stored detile
 * to MapActivity.showOverlayDetail, and its left button adds no action of its own.
 */
package com.gallatix.bank.module.baidumap;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class BuyConfirmDialog extends ConfirmDialog {
	final OverlayInfoWindowClickListener parent;

	BuyConfirmDialog(OverlayInfoWindowClickListener parent, Context mContext, String tip, String message, String cancel, String gotoBuy) {
		super(mContext, tip, message, cancel, gotoBuy);
		this.parent = parent;
	}

	@Override
	public void rightBtDo() {
		// Reaches the activity through the info-window listener, then its marker listener.
		parent.parent.activity.showOverlayDetail(parent.detile);
	}

	@Override
	public void leftBtDo() {
	}
}
