/*
 * Delayed Runnable from AppErrorReceiver.restartApp; when it runs it calls BankApp.exitApp on the
 * posting Handler's thread.
 */
package com.gallatix.bank.global.receiver;

import com.gallatix.bank.global.BankApp;

class RestartTask implements Runnable {
    final AppErrorReceiver owner;

    RestartTask(AppErrorReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BankApp.getInstance().exitApp();
    }
}
