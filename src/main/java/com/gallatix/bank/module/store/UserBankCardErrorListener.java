/*
 * On a failed request for StoreBankCardNewActivity, hides the progress dialog and passes the error
 * to the activity's parser; unlike BankCardErrorListener it redraws no adapter.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserBankCardErrorListener
    implements Response.ErrorListener
{

    final StoreBankCardNewActivity activity;

    UserBankCardErrorListener(StoreBankCardNewActivity storebankcardnewactivity)
    {
        super();
        activity = storebankcardnewactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        activity.dismissDialog();
        activity.praseVolleyError(volleyerror);
    }
}
