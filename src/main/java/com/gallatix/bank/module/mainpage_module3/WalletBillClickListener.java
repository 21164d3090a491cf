/*
 * Title-bar bill button handler that opens WalletBillActivity from the wallet screen.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.wallet.WalletBillActivity;

class WalletBillClickListener implements View.OnClickListener {

    final MainPageWallet_Three wallet;

    WalletBillClickListener(MainPageWallet_Three wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onClick(View v) {
        // Clickable is turned off and back on within this same call, around startActivity.
        v.setClickable(false);
        wallet.startActivity(new Intent(wallet.mContext, WalletBillActivity.class));
        v.setClickable(true);
    }
}
