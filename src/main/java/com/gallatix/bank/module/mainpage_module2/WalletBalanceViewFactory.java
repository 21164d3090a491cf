/*
 * Builds each child TextView that the wallet balance ViewSwitcher animates between: white,
 * centred, and sized by the activity's textSize.
 */
package com.gallatix.bank.module.mainpage_module2;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gallatix.app.oem0123.R;

class WalletBalanceViewFactory implements ViewSwitcher.ViewFactory {
  final MainPageActivity_Two_Wallet activity;
  WalletBalanceViewFactory(MainPageActivity_Two_Wallet raw) {this.activity=raw;}
  @Override
  public View makeView() {
    // Every call returns a new TextView; the switcher keeps the ones it receives.
    TextView t = new TextView(this.activity.context);
    t.setTextSize(this.activity.textSize);
    t.setTextColor(this.activity.getResources().getColor(R.color.white));
    t.setGravity(Gravity.CENTER);
    return t;
  }
}
