/*
 * Reacts to the default-card checkbox. When it is checked, it is unchecked at once and
 * setDefaultCard sends the request; the response callback re-checks it on success. Uncheck events
 * do nothing.
 */
package com.gallatix.bank.module.store;

import com.gallatix.bank.widget.view.RadioCheckTextSmallListener;
import com.gallatix.bank.widget.view.RadioCheckTextSmallView;

/**
 * Listener for default card checkbox
 */
class ResultCheckListener implements RadioCheckTextSmallListener {
    final StoreCreditCardAuthResultActivity activity;

    ResultCheckListener(StoreCreditCardAuthResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChecked(RadioCheckTextSmallView view) {
        if (view.isChecked()) {
            view.setChecked(false);
            activity.setDefaultCard(view);
        }
    }
}
