/*
 * Resets the activity window's alpha to 1 when the popup built by ShowPopupRunnable is dismissed,
 * undoing the 0.5 dimming that runnable applies. The activity is reached through the runnable and
 * its click listener.
 */
package com.gallatix.bank.module.redpacket;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener2 implements PopupWindow.OnDismissListener {
    final ShowPopupRunnable runnable;

    PopupDismissListener2(ShowPopupRunnable showpopuprunnable) {
        this.runnable = showpopuprunnable;

    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = runnable.listener.activity
                .getWindow().getAttributes();
        params.alpha = 1f;
        runnable.listener.activity.getWindow().setAttributes(params);
    }

}
