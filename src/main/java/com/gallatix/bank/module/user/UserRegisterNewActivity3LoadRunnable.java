/*
 * Reads the reader's serial into psamCode, then posts it as the obj of a what 6 message to the
 * activity's handler.
 */
package com.gallatix.bank.module.user;

class UserRegisterNewActivity3LoadRunnable implements Runnable {
    final UserRegisterNewActivity3 activity;

    UserRegisterNewActivity3LoadRunnable(UserRegisterNewActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.psamCode = activity.mposReader.getSerial();
        activity.handler.sendMessage(activity.handler.obtainMessage(6, activity.psamCode));
    }
}
