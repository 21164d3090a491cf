/*
 * Replaces the open-packet popup after ClosePopupClickListener's delay. It dismisses the old
 * window, inflates a fresh popup view into the activity, shows a new PopupWindow centred on the
 * listener's stored view, and dims the activity to half opacity. The activity's popupView and
 * popupWindow fields are overwritten, so later dismiss and touch listeners act on the new window.
 */
package com.gallatix.bank.module.redpacket;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.gallatix.app.oem0123.R;

class ShowPopupRunnable implements Runnable {
    final ClosePopupClickListener listener;

    ShowPopupRunnable(ClosePopupClickListener closepopupclicklistener) {
        this.listener = closepopupclicklistener;
    }

    @Override
    public void run() {
        // The old window is dismissed before popupWindow is reassigned; otherwise the field would
        // lose the only reference to a window that is still showing.
        listener.activity.popupWindow.dismiss();
        listener.activity.popupView = LayoutInflater.from(listener.activity)
                .inflate(
                        R.layout.redpacket_open_popupwindow_open,
                        null);

        Animation popupwindow_show = AnimationUtils.loadAnimation(listener.activity,
                R.anim.menushow);
        listener.activity.popupView.setAnimation(popupwindow_show);

        // The size is fixed at 540 by 810 pixels and is not scaled to the screen.
        listener.activity.popupWindow = new PopupWindow(listener.view, 540,
                810);// 获取实例
        listener.activity.popupWindow
                .setContentView(listener.activity.popupView);// 设置布局
        listener.activity.popupWindow.setFocusable(true);// 设置为可以得到焦点，默认 false
        listener.activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景，用于被外层容器拦截touch事件
        listener.activity.popupWindow.setOutsideTouchable(true);// 设置点击popWindow外层屏幕的时候Dismiss
        listener.activity.popupWindow.showAtLocation(listener.view,
                Gravity.CENTER, 0, 0); // 设置layout在中央

        // 当弹出Popupwindow时，背景变半透明
        WindowManager.LayoutParams params = listener.activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        listener.activity.getWindow().setAttributes(params);
        // 设置Popupwindow关闭监听，当Popupwindow关闭，背景恢复1f
        listener.activity.popupWindow
                .setOnDismissListener(new PopupDismissListener2(this));
        // 点击外部消失
        listener.activity.popupWindow.setTouchInterceptor(new PopupTouchListener(
                this));
    }

}
