/*
 * Passes the string handed back by the amount keyboard to the store payment screen's
 * submitPayment.
 */
package com.gallatix.bank.module.wallet;

// 支付确认回调
class PayConfirmCallback502 implements ResultCallback
{
    final PayForStoreConfirmListener502 parent;

    PayConfirmCallback502(PayForStoreConfirmListener502 parent)
    {
        this.parent = parent;
    }

    @Override
    public String process(String payPassword)
    {
        parent.activity.submitPayment(payPassword);
        // Always returns null; the caller gets nothing back.
        return null;
    }
}
