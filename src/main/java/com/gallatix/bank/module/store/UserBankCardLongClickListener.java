/*
 * A long press on a card records its position, sets currentTab to "10" and calls
 * deleteSelectedCard on StoreBankCardNewActivity; returning false leaves the press unconsumed.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.AdapterView;

class UserBankCardLongClickListener
    implements android.widget.AdapterView.OnItemLongClickListener
{

    final StoreBankCardNewActivity activity;

    UserBankCardLongClickListener(StoreBankCardNewActivity storebankcardnewactivity)
    {
        super();
        activity = storebankcardnewactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.selectedIndex = i;
        activity.currentTab = "10";
        activity.deleteSelectedCard();
        return false;
    }
}
