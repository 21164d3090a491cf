/*
 * Toggles the wallet header between two displays, flipping the fragment's hideBalance flag on each
 * click.
 */
package com.gallatix.bank.module.mainpage;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.session.ServiceLocator;

class BalanceVisibilityToggleListener implements View.OnClickListener {
    final MainWalletFragment fragment;

    BalanceVisibilityToggleListener(MainWalletFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onClick(View v) {
        // While the flag is false, a click sets it to true and fills the header with the login ID,
        // total account amount and balance from the current user info.
        if (!this.fragment.hideBalance) {
            this.fragment.hideBalance = true;
            this.fragment.headLeftText.setText(ServiceLocator.getAccountState().getUserInfo().getLoginID());
            this.fragment.headRightText.setText(ServiceLocator.getAccountState().getUserInfo().getAcctTotalAmount());
            this.fragment.headRightText2.setText(ServiceLocator.getAccountState().getUserInfo().getAccBalance());
            return;
        }
        // Otherwise the flag returns to false, the mobile number is shown, and both amount fields
        // get the hide placeholder string.
        this.fragment.hideBalance = false;
        this.fragment.headLeftText.setText(ServiceLocator.getAccountState().getUserInfo().getMobile());
        this.fragment.headRightText.setText(this.fragment.getResources().getString(R.string.module_page_wallet_balance_hide));
        this.fragment.headRightText2.setText(this.fragment.getResources().getString(R.string.module_page_wallet_balance_hide));
    }
}
