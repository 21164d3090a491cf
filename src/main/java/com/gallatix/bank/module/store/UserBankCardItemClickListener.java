package com.gallatix.bank.module.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * When sourceMode is 1, returns the tapped position under "get selected card key" with
 * RESULT_OK and closes. Otherwise only selectedIndex changes.
 */
class UserBankCardItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final StoreBankCardNewActivity activity;

    UserBankCardItemClickListener(StoreBankCardNewActivity storebankcardnewactivity)
    {
        super();
        activity = storebankcardnewactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.selectedIndex = i;
        if (com.gallatix.bank.module.store.StoreBankCardNewActivity.sourceMode == 1)
        {
            Intent intent = new Intent();
            intent.putExtra("get selected card key", i);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
