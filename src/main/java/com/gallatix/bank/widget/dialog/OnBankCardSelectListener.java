/*
 * Callback through which a chosen bank card is handed back.
 */
package com.gallatix.bank.widget.dialog;

import com.gallatix.bank.widget.entity.BankCardinfo;

public abstract interface OnBankCardSelectListener
{
  public abstract void onBankCardSelected(BankCardinfo osCard);
}
