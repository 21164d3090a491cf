/*
 * Reloads StoreBankCardNewActivity's cards through loadCards each time the
 * OnDebitCardChangedListener refresh callback fires.
 */
package com.gallatix.bank.module.store;

class BankCardNewRefreshListener
    implements OnDebitCardChangedListener
{

    final StoreBankCardNewActivity activity;

    BankCardNewRefreshListener(StoreBankCardNewActivity storebankcardnewactivity)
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
