/*
 * Updates the verify-code button on the password-recovery data screen from countdown messages sent
 * by timer tasks, which post messages here instead of changing views from their own thread.
 * Message 0 shows the seconds left, and message 1 restores the button's background and text so a
 * second code can be sent.
 */
package com.gallatix.bank.module.user;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;

class CountdownHandler2 extends Handler {
    
    final UserGetPassWordByData data;

    
    /*package*/ CountdownHandler2(UserGetPassWordByData data) {
        this.data = data;
    }

    @Override
    @SuppressWarnings("deprecation")
    @SuppressLint("ResourceAsColor")
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            // obj holds the seconds left as a boxed Integer, so 45 renders as 45 followed by the
            // time suffix string.
            int i = ((Integer) msg.obj).intValue();
            data.nextButton.setText(i + data.getResources().getString(R.string.module_user_regiter_send_note_time));
            break;
        case 1:
            data.getWindow()
                    .findViewById(R.id.bt_module_register_node)
                    .setBackgroundDrawable(
                            data.getResources().getDrawable(
                                    R.drawable.btn_yellow_gallatix));

            data.nextButton.setText(data.getRootParent()
                    .getString(R.string
                            .module_user_regiter_send_note_twice));
            break;
        }
    }
}
