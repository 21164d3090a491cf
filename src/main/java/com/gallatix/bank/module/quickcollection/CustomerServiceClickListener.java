/*
 * Click handler on the history detail screen that offers to call the customer-service hotline
 * taken from appConfig. Whichever dialog it builds is stored in the static
 * QuickCollectionHisteryDetailActivity.dialog field before it is shown.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.constant.appConfig;

class CustomerServiceClickListener implements View.OnClickListener {
    final QuickCollectionHisteryDetailActivity activity;

    CustomerServiceClickListener(final QuickCollectionHisteryDetailActivity quickCollectionHisteryDetailActivity) {

        this.activity = quickCollectionHisteryDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // A missing config instance, a null hotline or an empty hotline all lead to the
        // single-button HistoryDetailDialog, and the return keeps the call prompt from being
        // built.
        if (appConfig.getInstance() == null || appConfig.getInstance().getCustomerServiceHotline() == null || appConfig.getInstance().getCustomerServiceHotline().isEmpty()) {
            QuickCollectionHisteryDetailActivity.dialog = new HistoryDetailDialog(this, this.activity.mContext, "\u63d0\u793a", "\u6682\u65e0\u8054\u7cfb\u65b9\u5f0f",
                    "\u786e\u5b9a");
            QuickCollectionHisteryDetailActivity.dialog.show();
            return;
        }
        // The hotline number is spliced into the prompt text, and the cancel label comes from the
        // app's string resources.
        QuickCollectionHisteryDetailActivity.dialog = new CallServiceDialog(this, this.activity.mContext, "\u63d0\u793a", "\u662f\u5426\u786e\u8ba4\u62e8\u6253\u7535\u8bdd" + appConfig.getInstance().getCustomerServiceHotline() + "?",
                this.activity.getResources().getString(R.string.cancel), "\u62e8\u6253");
        QuickCollectionHisteryDetailActivity.dialog.show();
    }
}
