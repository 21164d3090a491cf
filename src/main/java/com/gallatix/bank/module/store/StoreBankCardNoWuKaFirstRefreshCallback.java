/*
 * Reloads StoreBankCardNoWuKaActivity's card lists through loadCardsForMode each time an
 * OnCreditCardChangedListener refresh is signalled.
 */
package com.gallatix.bank.module.store;

class StoreBankCardNoWuKaFirstRefreshCallback implements OnCreditCardChangedListener {
    final StoreBankCardNoWuKaActivity activity;

    StoreBankCardNoWuKaFirstRefreshCallback(StoreBankCardNoWuKaActivity storebankcardnowukaactivity) {
        this.activity = storebankcardnowukaactivity;
    }

    @Override
    public void refresh() {
        this.activity.loadCardsForMode();
    }
}
