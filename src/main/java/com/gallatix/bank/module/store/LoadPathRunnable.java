/*
 * Reads the POS device serial into the activity's psamCode and passes it to readerHandler as
 * message code 6.
 */
package com.gallatix.bank.module.store;

class LoadPathRunnable implements Runnable
{
    final StoreRNSuperAttActivity activity;

    LoadPathRunnable(StoreRNSuperAttActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.psamCode = activity.posDevice.getSerial();
        activity.readerHandler.sendMessage(activity.readerHandler.obtainMessage(
                6,
                activity.psamCode));
    }
}
