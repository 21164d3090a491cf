/*
 * Forwards the keyboard result string to submitPayment on the OEM002501 store activity, reached
 * through the click listener that created it, and always returns null.
 */
package com.gallatix.bank.module.wallet;

class PayForStoreOem002501ResultCallback implements ResultCallback
{
    final PayForStoreOem002501ClickListener owner;

    PayForStoreOem002501ResultCallback(PayForStoreOem002501ClickListener owner)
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
