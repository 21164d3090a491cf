/*
 * On the timeout message (what 1), runs the view's signature check, then cancels and drops the
 * view's timer so the next finger lift can schedule a new one.
 */
package com.gallatix.bank.view.sign;

import android.os.Handler;
import android.os.Message;

class SignHandler extends Handler {

    final HandSignView view;

    SignHandler(HandSignView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                view.getResult();
                if (view.timer != null) {
                    view.timer.cancel();
                    view.timer = null;
                }
                break;
        }
        super.handleMessage(msg);
    }
}
