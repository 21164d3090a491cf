/*
 * On a failed Volley request for StoreBankCardActivity, hides the progress dialog, hands the error
 * to the activity's parser, then redraws the card list with whatever cardInfos still holds.
 */
package com.gallatix.bank.module.store;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BankCardErrorListener
    implements Response.ErrorListener
{

    final StoreBankCardActivity activity;

    BankCardErrorListener(StoreBankCardActivity storebankcardactivity)
    {
        super();
        activity = storebankcardactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        activity.dismissDialog();
        activity.praseVolleyError(volleyerror);
        activity.cardAdapter.notifyDataSetChanged();
    }
}
