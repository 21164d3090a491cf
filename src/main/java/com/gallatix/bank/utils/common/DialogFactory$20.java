package com.gallatix.bank.utils.common;

import android.content.DialogInterface;

import com.gallatix.bank.net.timeout.TimeoutListener;

/**
 * 点击时回调传入的监听器
 */
final class DialogFactory$20 implements android.content.DialogInterface.OnClickListener {
    final TimeoutListener listener;

    DialogFactory$20(TimeoutListener listener) {
        this.listener = listener;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Does not dismiss the dialog. A null listener fails only when the button is clicked.
        listener.onTimeout();
    }
}
