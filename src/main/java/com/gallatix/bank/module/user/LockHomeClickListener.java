/*
 * Click handler that sends the user from the lock screen to home by calling turnToHome with the
 * lock screen's own context.
 */
package com.gallatix.bank.module.user;

import android.view.View;

class LockHomeClickListener implements View.OnClickListener {

    final UserSetLock lock;

    LockHomeClickListener(UserSetLock lock) {
        this.lock = lock;
    }

    public void onClick(View view) {
        this.lock.turnToHome(this.lock.mContext);
    }
}
