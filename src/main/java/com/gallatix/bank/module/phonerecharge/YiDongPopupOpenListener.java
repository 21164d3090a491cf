/*
 * Click handler on the goods selector row that calls PhoneYiDongRechargeActivity.showPopup, which
 * does nothing while the popup is already showing.
 */
package com.gallatix.bank.module.phonerecharge;

import android.view.View;

class YiDongPopupOpenListener implements View.OnClickListener {

	final PhoneYiDongRechargeActivity activity;

	public void onClick(View v) {
		activity.showPopup();
	}

	YiDongPopupOpenListener(PhoneYiDongRechargeActivity phoneyidongrechargeactivity) {
		this.activity = phoneyidongrechargeactivity;
		
		
	}
}
