/*
 * Updates the resend button of StoreCreditCardAuthOpenActivity from countdown messages posted by
 * CountdownTask. Code 0 shows the seconds left and keeps the button unclickable. Code 1 makes the
 * button clickable again, restores its background and shows the send-again text.
 */
package com.gallatix.bank.module.store;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.gallatix.app.oem0123.R;

class CountdownHandler extends Handler {
    final StoreCreditCardAuthOpenActivity activity;
    CountdownHandler(StoreCreditCardAuthOpenActivity activity1) {
        super();
        activity = activity1;
    }

    @Override
    @SuppressLint({"ResourceAsColor"})
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what){
            case 0:
                activity.registerNodeButton.setClickable(false);
                // The message object must be an Integer holding the seconds left; for example, 45
                // shows as "45秒".
                int i = ((Integer) message.obj) ;
                activity.registerNodeButton.setText(i+"秒");

                break;
            case 1:
                activity.registerNodeButton.setClickable(true);
                activity.registerNodeButton.setBackgroundResource(R.drawable.btn_yellow_gallatix);
                activity.registerNodeButton.setText(activity.getRootParent().getString(R.string.module_user_regiter_send_note_twice));
                break;
            default:break;
        }

    }
}
