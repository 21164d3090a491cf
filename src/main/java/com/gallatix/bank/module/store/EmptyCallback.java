/*
 * A choice-action callback whose onAction does nothing; it holds the activity but never uses it.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.widget.view.ChoiceActionListener;

class EmptyCallback implements ChoiceActionListener {
    final StoreChoseOpenBankActivity activity;

    EmptyCallback(StoreChoseOpenBankActivity activity1) {
        super();
        activity = activity1;
    }

    @Override
    public void onAction() {
    }
}
