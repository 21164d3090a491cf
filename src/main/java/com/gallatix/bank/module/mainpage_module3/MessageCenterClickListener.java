/*
 * For a logged-in user, a click opens the user message center screen.
 */
package com.gallatix.bank.module.mainpage_module3;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.module.user.UserMessageCenter_NewActivity;

/**
 * 消息中心
 */
class MessageCenterClickListener implements View.OnClickListener {

    private final AbsContentActivityModuleThree activity;

    MessageCenterClickListener(final AbsContentActivityModuleThree activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is started unless checkLogin passes.
        if (activity.checkLogin()) {
            activity.startActivity(new Intent(activity, UserMessageCenter_NewActivity.class));
        }
    }
}
