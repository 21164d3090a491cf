/*
 * Click handler for the pay button on the zero-commission screen: when the entered amount passes
 * the activity's check, it opens a confirmation dialog whose pay button submits the order.
 */
package com.gallatix.bank.module.store;

import android.view.View;

import com.gallatix.app.oem0123.R;

class StoreZeroCommissionPayClickListener
  implements View.OnClickListener
{
  final StoreZeroCommissionActivity activity;
  
  StoreZeroCommissionPayClickListener(StoreZeroCommissionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    if (this.activity.validateAmount()) {
      // The message is formatted from a string resource with the keyboard amount and the
      // accounting date held in extraInfo.
      new StoreZeroCommissionPayDialog(this, this.activity.mContext, "提示", String.format(this.activity.getString(R.string.module_zero_commission_tips), new Object[] { this.activity.amountKeyboard.getAmount().toString(), this.activity.extraInfo }), "取消", "去支付").show();
    }
  }
}
