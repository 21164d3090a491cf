/*
 * Calls checkCard on the activity's mposReader with three fixed string arguments whenever this
 * Runnable is run.
 */
package com.gallatix.bank.module.user;

class UserRegisterNewActivity3AuthRunnable implements Runnable {
    final UserRegisterNewActivity3 activity;

    UserRegisterNewActivity3AuthRunnable(UserRegisterNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mposReader.checkCard("00", "00000000", "10000");
    }
}
