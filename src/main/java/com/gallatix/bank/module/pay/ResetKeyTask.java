package com.gallatix.bank.module.pay;

/**
 * 读取PSAM编号并交给主线程处理
 */
class ResetKeyTask implements Runnable {

    final PayByCardActivity activity;

    ResetKeyTask(PayByCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Cleared first, so a connect event resumes nothing until a new error is shown.
        activity.errorShown = false;
        String ksn = activity.mposDevice.requestKsn();
        // Most readers answer null here and report the KSN themselves as message 6 (or an error as
        // message 1); a second, empty message 6 would then overwrite the KSN they reported.
        if (ksn != null && ksn.length() > 0) {
            activity.psamCode = ksn;
            activity.deviceHandler
                    .sendMessage(activity.deviceHandler.obtainMessage(6, activity.psamCode));
        }

    }
}
