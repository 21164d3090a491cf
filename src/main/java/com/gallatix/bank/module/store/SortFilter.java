/*
 * Builds and shows the sort-order drop-down with four options, Sort01 to Sort04, each labelled and
 * tagged with its StoreBillSelectType name. Every option gets its own FilterClickListener, which
 * writes the chosen type's code into activity.queryParams and reloads orders. The popup is stored
 * in activity.storeStatusView, replacing any popup an earlier filter put there, so the listener
 * can close it after a tap.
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
 *排序方式选择
 */
class SortFilter implements DownChoceViewListener {


    final MyStoreHomeActivity activity;

    SortFilter(MyStoreHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoiceSelected(DownChoceView mChoiceView) {
        List<PartButton> choices = new ArrayList<>();
        // The tag passed as the third argument must match a name findByName resolves, because the
        // click listener looks the type up from it.
        PartButton choice = new PartButton(
                StoreBillSelectType.Sort01.getName(),
                new FilterClickListener(activity)
                , StoreBillSelectType.Sort01.getName());
        choices.add(choice);
        PartButton choice2 = new PartButton(
                StoreBillSelectType.Sort02.getName(),
                new FilterClickListener(activity)
                , StoreBillSelectType.Sort02.getName());
        choices.add(choice2);
        PartButton choice3 = new PartButton(
                StoreBillSelectType.Sort03.getName(),
                new FilterClickListener(activity)
                , StoreBillSelectType.Sort03.getName());
        choices.add(choice3);
        // This is the fourth option, and the only filter with more than three choices.
        PartButton choice4 = new PartButton(
                StoreBillSelectType.Sort04.getName(),
                new FilterClickListener(activity)
                , StoreBillSelectType.Sort04.getName());
        choices.add(choice4);
        // The popup fills the parent's width and wraps its height, and it is stored in the shared
        // field so it can be dismissed.
        activity.storeStatusView = new DropDownPopup(activity.mContext, choices, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.storeStatusView.setChoiceView(mChoiceView);
        activity.storeStatusView.setAnimationStyle(R.anim.popup_up_in);
        activity.storeStatusView.showAsDropDown(mChoiceView);
    }
}
