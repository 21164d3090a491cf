/*
 * Reloads StoreBankCardNewActivitySecond's card lists through loadCardsForMode each time an
 * OnDebitCardChangedListener refresh is signalled.
 */
package com.gallatix.bank.module.store;

class StoreBankCardSecondReloadCallback implements OnDebitCardChangedListener {
    final StoreBankCardNewActivitySecond activity;

    StoreBankCardSecondReloadCallback(StoreBankCardNewActivitySecond storebankcardnewactivitysecond) {
        this.activity = storebankcardnewactivitysecond;
    }

    @Override
    public void refresh() {
        this.activity.loadCardsForMode();
    }
}
