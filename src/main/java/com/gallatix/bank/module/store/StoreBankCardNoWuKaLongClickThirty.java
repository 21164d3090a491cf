/*
 * Handles a long press on a row of the tab-"30" list in StoreBankCardNoWuKaActivity. It stores the
 * row position and tab "30" in the activity, where the delete reply handler later reads them, then
 * opens the popup.
 */
package com.gallatix.bank.module.store;

import android.view.View;
import android.widget.AdapterView;

class StoreBankCardNoWuKaLongClickThirty implements AdapterView.OnItemLongClickListener {
    final StoreBankCardNoWuKaActivity activity;

    StoreBankCardNoWuKaLongClickThirty(StoreBankCardNoWuKaActivity storebankcardnowukaactivity) {
        this.activity = storebankcardnowukaactivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.selectedPosition = position;
        this.activity.currentTab = "30";
        this.activity.showPopup();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
