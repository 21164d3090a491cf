/*
 * Opens the wallet bill screen from the main page, turning the tapped view's clickability off
 * around the startActivity call and back on as soon as it returns.
 */
package com.gallatix.bank.module.mainpage;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.wallet.WalletBillActivity;

class WalletBillClickListener implements View.OnClickListener {
	final MainPageActivity activity;
	
	WalletBillClickListener(MainPageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View argv0) {
		argv0.setClickable(false);
		activity.startActivity(new Intent(activity.mContext, WalletBillActivity.class));
		argv0.setClickable(true);
	}
}
