/*
 * Closes the open-packet popup with an animation and then replaces it. The click plays the close
 * animation on the activity's current popup view and schedules ShowPopupRunnable, which reads both
 * the activity and the stored view from this listener.
 */
package com.gallatix.bank.module.redpacket;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gallatix.app.oem0123.R;

class ClosePopupClickListener implements View.OnClickListener {
    final RedPacketOpen_newActivity activity;
    final View view;

    ClosePopupClickListener(RedPacketOpen_newActivity redpacketopen_newactivity, View popupView) {
        this.activity = redpacketopen_newactivity;
        this.view = popupView;

    }

    @Override
    public void onClick(View v) {
        // 加载动画
        Animation popupwindow_close = AnimationUtils.loadAnimation(activity,
                R.anim.menuclose);
        activity.popupView.startAnimation(popupwindow_close);
        // The Handler binds to the clicking thread's looper, so the runnable runs on the UI
        // thread. The 200 ms delay lets the close animation play before the old window is
        // dismissed.
        Handler handler = new Handler();
        handler.postDelayed(new ShowPopupRunnable(this), 200);// 关闭动画结束后，启动新的PopupWindow
    }

}
