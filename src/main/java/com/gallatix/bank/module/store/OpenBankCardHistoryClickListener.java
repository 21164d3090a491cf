/*
 * On a click, opens StoreBankCardHistoryActivity from StoreBankCardNewActivity; the intent is
 * built with the activity's mContext but started by the activity itself.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;

class OpenBankCardHistoryClickListener
    implements android.view.View.OnClickListener
{

    final StoreBankCardNewActivity activity;

    OpenBankCardHistoryClickListener(StoreBankCardNewActivity storebankcardnewactivity)
    {
        super();
        activity = storebankcardnewactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity.mContext, StoreBankCardHistoryActivity.class);
        activity.startActivity(intent);
    }
}
