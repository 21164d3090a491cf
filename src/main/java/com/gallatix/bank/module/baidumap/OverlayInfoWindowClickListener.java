/*
 * Handles a tap on a store's info window. It hides the window and asks the user to confirm that
 * store in a BuyConfirmDialog whose message names the store title; confirming leads to
 * MapActivity.showOverlayDetail for the same detile.
 */
package com.gallatix.bank.module.baidumap;

import com.baidu.mapapi.map.InfoWindow;
import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.baiduMap.OverlayDetile;
import com.gallatix.bank.widget.dialog.ConfirmDialog;

class OverlayInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {
	final OverlayMarkerClickListener parent;
	final OverlayDetile detile;

	OverlayInfoWindowClickListener(OverlayMarkerClickListener parent, OverlayDetile detile) {
		this.parent = parent;
		this.detile = detile;
	}

	@Override
	public void onInfoWindowClick() {
		// The info window is hidden before the dialog opens; another marker tap builds a new one.
		parent.activity.baiduMap.hideInfoWindow();
		String message = "您已选择\"" + detile.getTitle() + "\"，购物的收款金额将归属该银铺";
		// The dialog keeps this listener so its right button can reach both the activity and
		// detile.
		ConfirmDialog buyConfirmDialog = new BuyConfirmDialog(this, parent.activity.mContext, parent.activity.getString(R.string.tip), message, parent.activity.getString(R.string.cancel),
				parent.activity.getString(R.string.goto_buy));
		buyConfirmDialog.show();
	}
}
