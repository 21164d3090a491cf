/*
 * Updates nextButton of UserRegisterNewActivity from countdown messages. What 0 shows the seconds
 * left, and what 1 restores the send-code button for another request.
 */
package com.gallatix.bank.module.user;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;

class UserRegisterNewActivityHandler extends Handler {

    final UserRegisterNewActivity activity;

    UserRegisterNewActivityHandler(UserRegisterNewActivity a) {
        activity = a;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void handleMessage(Message m) {
        super.handleMessage(m);
        switch (m.what) {
            case 0:
                // obj must be an Integer. For example, 30 becomes "30" followed by the
                // send_note_time text.
                int time = (Integer) m.obj;
                String timestamp1 = time + activity.getResources().getString(R.string.module_user_regiter_send_note_time);
                activity.nextButton.setText(timestamp1);
                break;
            case 1:
                // The yellow background and resend text replace the grey look that
                // NewUserVerifyCodeListener sets when the countdown starts.
                activity.getWindow().findViewById(R.id.bt_module_register_node).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_yellow_gallatix));
                activity.nextButton.setText(activity.getRootParent().getString(R.string.module_user_regiter_send_note_twice));
                break;
            default:
                break;
        }
    }
}
