/*
 * Reloads StoreBankCardNoWuKaActivity's card lists through loadCardsForMode each time an
 * OnDebitCardChangedListener refresh is signalled.
 */
package com.gallatix.bank.module.store;

class StoreBankCardNoWuKaReloadCallback implements OnDebitCardChangedListener {
    final StoreBankCardNoWuKaActivity activity;

    StoreBankCardNoWuKaReloadCallback(StoreBankCardNoWuKaActivity storebankcardnowukaactivity) {
        this.activity = storebankcardnowukaactivity;
    }

    @Override
    public void refresh() {
        this.activity.loadCardsForMode();
    }
}
