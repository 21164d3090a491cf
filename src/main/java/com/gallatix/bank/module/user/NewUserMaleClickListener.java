/*
 * Marks male as the chosen sex on UserRegisterNewActivity. It swaps the two background drawables
 * so the male option looks pressed and stores "0" in the activity's sex field.
 */
package com.gallatix.bank.module.user;

import android.view.View;

import com.gallatix.app.oem0123.R;

class NewUserMaleClickListener implements View.OnClickListener {

    final UserRegisterNewActivity activity;

    NewUserMaleClickListener(UserRegisterNewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.manBackground.setBackgroundResource(R.drawable.register_man_pressed);
        activity.womanBackground.setBackgroundResource(R.drawable.register_femal_normal);
        activity.sex = "0";
    }
}
