/*
 * Handles a long press on a row of the tab-"20" list in StoreBankCardNewActivitySecond. It stores
 * the row position and tab "20", which sends the delete reply handler to noPayCards, then opens
 * the popup.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.AdapterView;

class StoreBankCardSecondLongClickTwenty implements AdapterView.OnItemLongClickListener {
    final StoreBankCardNewActivitySecond activity;

    StoreBankCardSecondLongClickTwenty(StoreBankCardNewActivitySecond storebankcardnewactivitysecond) {
        this.activity = storebankcardnewactivitysecond;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedPosition = position;
        this.activity.currentTab = "20";
        this.activity.showPopup();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
