/*
 * Sets the activity window's alpha back to 1.0 when its popup is dismissed. The window's current
 * attributes object is edited and set back, so its other attributes keep their values.
 */
package com.gallatix.bank.module.redpacket;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final RedPacketOpen_newActivity activity;

    PopupDismissListener(RedPacketOpen_newActivity redpacketopen_newactivity) {
        this.activity = redpacketopen_newactivity;

    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow()
                .getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }

}
