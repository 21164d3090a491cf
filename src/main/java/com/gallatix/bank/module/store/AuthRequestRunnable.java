/*
 * Asks the POS device held by StoreRNSuperAttActivity to start a card check, passing three fixed
 * string arguments to checkCard.
 */
package com.gallatix.bank.module.store;

class AuthRequestRunnable implements Runnable
{
    final StoreRNSuperAttActivity activity;

    AuthRequestRunnable(StoreRNSuperAttActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.posDevice
                .checkCard("00", "00000000", "10000");
    }
}
