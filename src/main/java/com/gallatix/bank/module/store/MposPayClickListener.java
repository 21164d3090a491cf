/*
 * Opens MposPayActivity for a result, passing a CodeOption with code 1 and a title string under
 * the MposPayActivity simple class name as the extra key.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.paycheckout.MposPayActivity;
import com.gallatix.bank.module.paycheckout.detail.CodeOption;

class MposPayClickListener implements View.OnClickListener
{
    final StoreRNSuperAttActivity activity;

    MposPayClickListener(StoreRNSuperAttActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, MposPayActivity.class);
        intent.putExtra(MposPayActivity.class.getSimpleName(),
                new CodeOption(1,
                        activity.getString(R.string.module_store_bank_add_card_right_title_1)));
        // The activity's onActivityResult has to match request code 1909 to pick up the outcome.
        activity.startActivityForResult(intent, 1909);
    }
}
