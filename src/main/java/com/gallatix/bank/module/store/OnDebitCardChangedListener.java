/*
 * Called after each debit card use-type reply so the list redraws.
 */
package com.gallatix.bank.module.store;

public interface OnDebitCardChangedListener{
    public void  refresh();
}
