/*
 * Closes the activity's current popup window on click. popupWindow must already exist, because it
 * is dereferenced directly.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;

/**
 * 点击关闭
 */
class DismissPopupClickListener implements View.OnClickListener {
    final RedPacketOpen_newActivity activity;

    DismissPopupClickListener(RedPacketOpen_newActivity redpacketopen_newactivity) {
        this.activity = redpacketopen_newactivity;

    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }

}
