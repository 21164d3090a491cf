/*
 * Submit handler set up through QuickCollectionInitCallback. The transfer is submitted only when
 * validateAmount returns true; otherwise the click does nothing.
 */
package com.gallatix.bank.module.quickcollection;

import android.view.View;

class ValidateClickListener implements View.OnClickListener {

    ValidateClickListener(QuickCollectionInitCallback initCallback) {
        super();
        parent = initCallback;
    }

    public void onClick(View view) {
        if (parent.activity.validateAmount()) {
            parent.activity.submitTransfer();
        }
    }

    final QuickCollectionInitCallback parent;
}
