/*
 * Pull-layout listener for WalletBillActivity: pulling down does nothing, while a load-more
 * gesture requests a bill page for the current billStatus with false as the second argument.
 */
package com.gallatix.bank.module.wallet;

import com.gallatix.bank.widget.pull.PullRefreshListener;
import com.gallatix.bank.widget.pull.PullToRefreshLayout;

class BillRefreshListener implements PullRefreshListener {

    final WalletBillActivity activity;

    BillRefreshListener(WalletBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        activity.requestBillPage(activity.billStatus, false);
    }

}
