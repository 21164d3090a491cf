/*
 * A long press on a card stores its position and opens the activity's popup only when sourceMode
 * is 0.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.AdapterView;

class BankCardLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    final StoreBankCardActivity activity;

    BankCardLongClickListener(StoreBankCardActivity storebankcardactivity)
    {
        super();
        activity = storebankcardactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.selectedIndex = i;
        // sourceMode is a static field, so its value is shared by every instance of the activity.
        if (com.gallatix.bank.module.store.StoreBankCardActivity.sourceMode != 1 && com.gallatix.bank.module.store.StoreBankCardActivity.sourceMode == 0)
        {
            activity.showPopup();
        }
        // Returning false reports the long press as not consumed.
        return false;
    }
}
