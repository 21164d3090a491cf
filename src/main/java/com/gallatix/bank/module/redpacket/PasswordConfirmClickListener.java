/*
 * Opens a fresh AmountKeyboard on each click, attached to the activity's root layout and seeded
 * with the amount text currently shown. The PasswordCallback passed in writes the entered value
 * back into that same text view.
 */
package com.gallatix.bank.module.redpacket;

import android.view.View;

import com.gallatix.bank.module.wallet.AmountKeyboard;

/**
 * 数字键盘点击事件
 */
class PasswordConfirmClickListener implements View.OnClickListener {
    final RedPacketRechange_newActivity activity;

    PasswordConfirmClickListener(RedPacketRechange_newActivity redpacketrechange_newactivity) {
        this.activity = redpacketrechange_newactivity;

    }

    @Override
    public void onClick(View v) {
        AmountKeyboard keyboard = new AmountKeyboard();
        String s = activity.accountText.getText().toString();
        keyboard.show(activity.mContext, activity.rootLayout, s, new PasswordCallback(
                this), Boolean.valueOf(true));
    }

}
