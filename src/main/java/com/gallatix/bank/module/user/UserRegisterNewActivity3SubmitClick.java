/*
 * Starts the photo submission when the inputs pass validateInputs.
 */
package com.gallatix.bank.module.user;

import android.view.View;

import com.gallatix.app.oem0123.R;

class UserRegisterNewActivity3SubmitClick implements View.OnClickListener {
    final UserRegisterNewActivity3 activity;

    UserRegisterNewActivity3SubmitClick(UserRegisterNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateInputs()) {
            // The button is disabled and greyed before work starts, which blocks a second submit
            // until a response or failure callback restores it.
            activity.submitButton.setClickable(false);
            activity.submitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_gry_gallatix));
            activity.showProgress(null);
            // Decoding runs on a new thread rather than the UI thread.
            new Thread(new UserRegisterNewActivity3SubmitRunnable(this)).start();
        }
    }
}
