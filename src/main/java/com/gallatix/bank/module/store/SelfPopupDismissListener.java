/*
 * Sets the activity window back to alpha 1.0 when the popup is dismissed, whatever alpha was set
 * while it was open. The layout attributes are read, changed and written back.
 */
package com.gallatix.bank.module.store;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Listener to restore alpha on popup dismiss
 */
class SelfPopupDismissListener implements PopupWindow.OnDismissListener {
    final StoreCreditCardAuthSelfActivity activity;

    SelfPopupDismissListener(StoreCreditCardAuthSelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }
}
