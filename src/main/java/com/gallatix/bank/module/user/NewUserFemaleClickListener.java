/*
 * Marks female as the chosen sex on UserRegisterNewActivity. It swaps the two background drawables
 * so the female option looks pressed and stores "1" in the activity's sex field.
 */
package com.gallatix.bank.module.user;

import android.view.View;

import com.gallatix.app.oem0123.R;

class NewUserFemaleClickListener implements View.OnClickListener {

    final UserRegisterNewActivity activity;

    NewUserFemaleClickListener(UserRegisterNewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.manBackground.setBackgroundResource(R.drawable.register_man_normal);
        activity.womanBackground.setBackgroundResource(R.drawable.register_femal_pressed);
        activity.sex = "1";
    }
}
