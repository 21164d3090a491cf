/*
 * Click handler on the history detail screen that offers a call to the customer-service hotline.
 * Each dialog it creates is stored in the activity's static dialog field so the dialog's own
 * buttons can dismiss it later.
 */
package com.gallatix.bank.module.store;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.appConfig;

class StoreZeroCommissionHistoryDetailClickListener
  implements View.OnClickListener
{
  final StoreZeroCommissionHistoryDetailActivity activity;
  
  StoreZeroCommissionHistoryDetailClickListener(StoreZeroCommissionHistoryDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    // The call dialog appears only when the config instance exists and its hotline is non-null and
    // non-empty. Otherwise a single-button notice is shown instead.
    if ((appConfig.getInstance() != null) && (appConfig.getInstance().getCustomerServiceHotline() != null) && (!appConfig.getInstance().getCustomerServiceHotline().equals("")))
    {
      // The hotline number is placed into the confirmation message, with a cancel button on the
      // left and a call button on the right.
      StoreZeroCommissionHistoryDetailActivity.dialog = new HotlineCallDialog(this, this.activity.mContext, "提示", "是否确认拨打电话" + appConfig.getInstance().getCustomerServiceHotline() + "?", this.activity.getResources().getString(R.string.cancel), "拨打");
      StoreZeroCommissionHistoryDetailActivity.dialog.show();
      return;
    }
    StoreZeroCommissionHistoryDetailActivity.dialog = new StoreZeroCommissionNoContactDialog(this, this.activity.mContext, "提示", "暂无联系方式", "确定");
    StoreZeroCommissionHistoryDetailActivity.dialog.show();
  }
}
