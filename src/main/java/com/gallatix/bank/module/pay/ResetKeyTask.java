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
        activity.psamCode = activity.mposDevice.requestKsn();
        activity.deviceHandler
                .sendMessage(activity.deviceHandler.obtainMessage(6, activity.psamCode));

    }
}
