package com.gallatix.bank.module.store;

import com.android.volley.ac;
import com.android.volley.w;

class VolleyErrorListener2 implements w {

    final StoreAddBankCardActivity activity;

    VolleyErrorListener2(StoreAddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(ac error) {
        // The dialog is dismissed before the error is passed on, so it never stays up after a
        // failed request.
        activity.dismissDialog();
        activity.praseVolleyError(error);
    }
}
