/*
 * On each global layout pass while it is registered, snapshots the activity's root layout into
 * cardBitmap, shows a progress indicator and saves the bitmap on a new background thread.
 */
package com.gallatix.bank.module.user;

import android.view.ViewTreeObserver;

class GetMoneyCardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final UserGetMoneyCardNewActivity activity;

    GetMoneyCardLayoutListener(UserGetMoneyCardNewActivity activity) {
        this.activity = activity;
    }

    public void onGlobalLayout() {
        activity.cardBitmap = activity.getViewBitmap(activity.rootLayout);
        activity.showProgress(null);
        new Thread(new GetMoneyCardRunnable(this)).start();
    }
}
