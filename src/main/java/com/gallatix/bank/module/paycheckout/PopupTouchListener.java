/*
 * Touch interceptor for the bank card popup. It returns false for every event, so each touch goes
 * on to the popup's normal handling.
 */
package com.gallatix.bank.module.paycheckout;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final BankCardListResponseListener owner;

    PopupTouchListener(final BankCardListResponseListener owner) {
        this.owner = owner;
    }

    public boolean onTouch(final View p1, final MotionEvent p2) {
        return false;
    }
}
