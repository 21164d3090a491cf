/*
 * Builds and shows the bill-status drop-down when its choice view is tapped. The drop-down offers
 * three options, each labelled and tagged with a StoreBillSelectType name. Each option has its own
 * FilterClickListener, which writes the choice into the activity's query parameters and reloads
 * orders. The popup is kept in activity.storeStatusView, the same field the other filters use, so
 * the click listener can close it.
 */
package com.gallatix.bank.module.store;

import android.view.ViewGroup;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.module.store.model.StoreBillSelectType;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.DownChoceView;
import com.gallatix.bank.widget.view.DownChoceViewListener;
import com.gallatix.bank.widget.view.DropDownPopup;

import java.util.ArrayList;
import java.util.List;

/**
 *账单状态选择
 */
class BillStatusFilter implements DownChoceViewListener{


    final MyStoreHomeActivity activity;

    BillStatusFilter(MyStoreHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoiceSelected(DownChoceView mChoiceView) {
        List<PartButton> choices = new ArrayList<>();
        // The third argument is the tag that FilterClickListener reads back with getTag and passes
        // to findByName, so it must be the exact type name.
        PartButton choice = new PartButton(
                StoreBillSelectType.Billstatus0.getName(),
                new FilterClickListener(activity)
                , StoreBillSelectType.Billstatus0.getName());
        choices.add(choice);
        PartButton choice2 = new PartButton(
                StoreBillSelectType.Billstatus1.getName(),
                new FilterClickListener(activity)
                , StoreBillSelectType.Billstatus1.getName());
        choices.add(choice2);
        PartButton choice3 = new PartButton(
                StoreBillSelectType.Billstatus2.getName(),
                new FilterClickListener(activity)
                , StoreBillSelectType.Billstatus2.getName());
        choices.add(choice3);
        // Each tap creates a new popup and overwrites the shared field, so only the most recently
        // shown popup is the one the click listener dismisses.
        activity.storeStatusView = new DropDownPopup(activity.mContext, choices, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.storeStatusView.setChoiceView(mChoiceView);
        // The popup is anchored under the tapped choice view and registered with it before it is
        // shown.
        activity.storeStatusView.setAnimationStyle(R.anim.popup_up_in);
        activity.storeStatusView.showAsDropDown(mChoiceView);
    }
}
