/*
 * Click handler that switches the wallet header between two displays by flipping the activity's
 * balanceHidden flag. When the flag goes from false to true, the three texts show the login ID,
 * total amount and balance. When it goes back to false, they show the mobile number and the hide
 * string in both amount fields.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.global.AppGlobal;

class BalanceVisibilityToggle implements View.OnClickListener {

  final MainPageActivity_Two_Wallet activity;

  BalanceVisibilityToggle(MainPageActivity_Two_Wallet raw) {
    this.activity=raw;

  }
  @Override
  public void onClick(View v) {
    if (!this.activity.balanceHidden) {
      this.activity.balanceHidden = true;
      this.activity.leftText.setText(AppGlobal.getInstance().getUserInfo().getLoginID());
      this.activity.rightText.setText(AppGlobal.getInstance().getUserInfo().getAcctTotalAmount());
      this.activity.rightText2.setText(AppGlobal.getInstance().getUserInfo().getAccBalance());
      // Returning here stops the second branch from undoing the first one in the same click.
      return;
    }
    this.activity.balanceHidden = false;
    this.activity.leftText.setText(AppGlobal.getInstance().getUserInfo().getMobile());
    this.activity.rightText.setText(this.activity.getResources().getString(R.string.module_page_wallet_balance_hide));
    this.activity.rightText2.setText(this.activity.getResources().getString(R.string.module_page_wallet_balance_hide));
  }

}
