/*
 * Click handler on the zero-commission screen that opens StoreZeroCommissionHistoryActivity on top
 * of it, leaving the current screen in the back stack.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;

class StoreZeroCommissionHistoryClickListener
  implements View.OnClickListener
{
  final StoreZeroCommissionActivity activity;
  
  StoreZeroCommissionHistoryClickListener(StoreZeroCommissionActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.startActivity(new Intent(this.activity, StoreZeroCommissionHistoryActivity.class));
  }
}
