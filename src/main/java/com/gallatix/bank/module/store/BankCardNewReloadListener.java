/*
 * Reloads StoreBankCardNewActivity's cards through loadCards each time the
 * OnCreditCardChangedListener refresh callback fires.
 */
package com.gallatix.bank.module.store;

class BankCardNewReloadListener
    implements OnCreditCardChangedListener
{

    final StoreBankCardNewActivity activity;

    BankCardNewReloadListener(StoreBankCardNewActivity storebankcardnewactivity)
    {
        super();
        activity = storebankcardnewactivity;
    }

    @Override
    public void refresh()
    {
        activity.loadCards();
    }
}
