package com.gallatix.bank.module.paycheckout;

/**
 * Clears the activity's operationFailed flag, so a later case 3 in MposResultHandler skips
 * checkBlacklist, then calls requestKsn() on mposDevice.
 */
class ResetPayRunnable implements Runnable {
    final MposPayActivity activity;

    ResetPayRunnable(MposPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.operationFailed = false;
        this.activity.mposDevice.requestKsn();
    }
}
