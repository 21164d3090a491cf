/*
 * Closes StoreRNSuperAttActivity, reached through the response listener, when the audit result
 * dialog is clicked.
 */
package com.gallatix.bank.module.store;

import android.view.View;

class SuperAuthResultClickListener implements View.OnClickListener
{
    final SuperAuthResponseListener parent;

    SuperAuthResultClickListener(SuperAuthResponseListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View v)
    {
        parent.activity.finish();
    }
}
