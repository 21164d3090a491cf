/*
 * Responds to the customer-service button on the withdrawal detail screen by reading the hotline
 * from the appConfig singleton. It shows one of two dialogs through the activity's static dialog
 * field: a one-button notice when no number is set, or a call confirmation whose right button
 * dials it.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.appConfig;

class CustomerServiceClickListener implements View.OnClickListener
{
    final WalletGetMoneyHisteryDetailActivity activity;

    CustomerServiceClickListener(WalletGetMoneyHisteryDetailActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        // A null config, a null number or an empty string all lead to the notice, and the method
        // returns before the call dialog is built.
        if (appConfig.getInstance() == null
                || appConfig.getInstance().getCustomerServiceHotline() == null
                || appConfig.getInstance().getCustomerServiceHotline().equals(""))
        {
            WalletGetMoneyHisteryDetailActivity.dialog = new SingleButtonAlertDialog(this, activity.mContext, "提示", "暂无联系方式", "确定");
            WalletGetMoneyHisteryDetailActivity.dialog.show();
            return;
        }

        // Keeping the dialog in the static field lets SingleButtonAlertDialog dismiss it later;
        // each click replaces the previous instance.
        WalletGetMoneyHisteryDetailActivity.dialog = new CallConfirmDialog(this, activity.mContext, "提示",
                "是否确认拨打电话" + appConfig.getInstance().getCustomerServiceHotline() + "?",
                activity.getResources().getString(R.string.cancel), "拨打");
        WalletGetMoneyHisteryDetailActivity.dialog.show();
    }
}
