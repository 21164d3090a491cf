/*
 * Serves as the touch interceptor that ShowPopupRunnable installs on its popup. Every touch the
 * popup receives, inside or outside its content, dismisses the activity's popup window, and
 * returning false leaves the event unconsumed for normal dispatch.
 */
package com.gallatix.bank.module.redpacket;

import android.view.MotionEvent;
import android.view.View;

/**********************************************************************************
 * setTouchInterceptor
 **********************************************************************************/
class PopupTouchListener implements View.OnTouchListener {
    final ShowPopupRunnable runnable;

    PopupTouchListener(ShowPopupRunnable showpopuprunnable2) {
        this.runnable = showpopuprunnable2;

    }

    @Override
	public boolean onTouch(View v, MotionEvent event) {
        runnable.listener.activity.popupWindow.dismiss();
        return false;
    }

}
