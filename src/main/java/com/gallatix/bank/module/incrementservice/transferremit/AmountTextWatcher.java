/*
 * Recomputes the fee text on the transfer screen after each edit of the amount field, by calling
 * TransferRemitActivity.updateProcedureFee from onTextChanged; the other two callbacks do nothing.
 */
package com.gallatix.bank.module.incrementservice.transferremit;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher
  implements TextWatcher
{

    final TransferRemitActivity activity;

    AmountTextWatcher(TransferRemitActivity transferremitactivity)
    {
        activity = transferremitactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Runs on every keystroke, including when the field is cleared; updateProcedureFee falls
        // back to the default tip when the text does not parse.
        activity.updateProcedureFee();
    }
}
