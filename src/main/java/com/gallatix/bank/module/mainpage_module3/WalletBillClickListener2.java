package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.wallet.WalletBillActivity;

class WalletBillClickListener2 implements View.OnClickListener {
    final MainPageActivity_Three_Me meActivity;

    WalletBillClickListener2(MainPageActivity_Three_Me meActivity) {
        this.meActivity = meActivity;
    }

    /**
     * After the login check, this starts the wallet bill screen from context. The tapped view's
     * clickable flag is turned off and back on around the launch.
     */
    @Override
    public void onClick(View v) {
        if (meActivity.checkLogin()) {
            v.setClickable(false);
            meActivity.startActivity(new Intent(meActivity.context, WalletBillActivity.class));
            v.setClickable(true);
        }
    }
}
