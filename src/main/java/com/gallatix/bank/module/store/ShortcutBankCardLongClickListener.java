/*
 * A long press on a card records its position, sets the activity's currentTab to "20" and asks it
 * to delete that card; returning false leaves the press unconsumed.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.AdapterView;

class ShortcutBankCardLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    final StoreBankCardNewActivity activity;

    ShortcutBankCardLongClickListener(StoreBankCardNewActivity storebankcardnewactivity)
    {
        super();
        activity = storebankcardnewactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.selectedIndex = i;
        activity.currentTab = "20";
        activity.deleteSelectedCard();
        return false;
    }
}
