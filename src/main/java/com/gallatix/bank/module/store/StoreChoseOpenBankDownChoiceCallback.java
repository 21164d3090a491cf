/*
 * Opens a province picker under a drop-down choice view of StoreChoseOpenBankActivity. On each
 * selection event, it builds a new DropDownPopup from the activity's current provinces, links it
 * to the choice view and shows it anchored below that view.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.widget.view.DownChoceView;
import com.gallatix.bank.widget.view.DownChoceViewListener;
import com.gallatix.bank.widget.view.DropDownPopup;

class StoreChoseOpenBankDownChoiceCallback implements DownChoceViewListener {
    final StoreChoseOpenBankActivity activity;

    StoreChoseOpenBankDownChoiceCallback(StoreChoseOpenBankActivity storechooseopenbankactivity) {
        this.activity = storechooseopenbankactivity;
    }

    @Override
    public void onChoiceSelected(DownChoceView choiceView) {
        // The name list is rebuilt on every call, so the popup reflects whatever provinces the
        // activity holds at that moment.
        DropDownPopup popup = new DropDownPopup(this.activity.mContext, this.activity.getProvinceNames(this.activity.provinces));
        popup.setChoiceView(choiceView);
        popup.setAnimationStyle(R.anim.popup_up_in);
        popup.showAsDropDown(choiceView);
    }
}
