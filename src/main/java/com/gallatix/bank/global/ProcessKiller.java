/*
 * Runnable that kills the current process when run; BankApp posts it after a 150 ms delay.
 */
package com.gallatix.bank.global;

import android.os.Process;

class ProcessKiller implements Runnable {

    final BankApp bankApp;

    ProcessKiller(BankApp app) {
        this.bankApp = app;
    }

    public void run() {
        Process.killProcess(Process.myPid());
    }
}
