/*
 * Passes the keyboard result to the store activity's submitPayment through its owning click
 * listener and returns null.
 */
package com.gallatix.bank.module.wallet;

class PayForStoreResultCallback implements ResultCallback
{
    final PayForStoreClickListener owner;

    PayForStoreResultCallback(PayForStoreClickListener owner)
    {
        this.owner = owner;
    }

    @Override
    public String process(String result)
    {
        owner.activity.submitPayment(result);
        return null;
    }
}
