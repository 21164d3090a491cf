/*
 * Reloads StoreBankCardNewActivitySecond's card lists through loadCardsForMode each time an
 * OnCreditCardChangedListener refresh is signalled.
 */
package com.gallatix.bank.module.store;

class StoreBankCardSecondSecondRefreshCallback implements OnCreditCardChangedListener {
    final StoreBankCardNewActivitySecond activity;

    StoreBankCardSecondSecondRefreshCallback(StoreBankCardNewActivitySecond storebankcardnewactivitysecond) {
        this.activity = storebankcardnewactivitysecond;
    }

    @Override
    public void refresh() {
        this.activity.loadCardsForMode();
    }
}
