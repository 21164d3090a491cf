/*
 * Builds and shows the drop-down for choosing how many recent orders to list, with the options
 * NewLy10, NewLy50 and NewLy100. Each option is labelled and tagged with its type name and has its
 * own FilterClickListener, which stores the choice in the activity's query parameters and reloads
 * orders. The popup replaces whatever activity.storeStatusView held before, so the listener can
 * close it.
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
 *最近订单条数选择
 */
class NewlyCountFilter implements DownChoceViewListener {

    final MyStoreHomeActivity activity;

    NewlyCountFilter(MyStoreHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoiceSelected(DownChoceView mChoiceView) {
        List<PartButton> choices = new ArrayList<>();
        // The label and the tag are the same name, and the tag is what FilterClickListener looks
        // up with findByName.
        PartButton choice = new PartButton(
                StoreBillSelectType.NewLy10.getName(),
                new FilterClickListener(activity)
                        , StoreBillSelectType.NewLy10.getName());
        choices.add(choice);
        PartButton choice2 = new PartButton(
                StoreBillSelectType.NewLy50.getName(),
                new FilterClickListener(activity)
                , StoreBillSelectType.NewLy50.getName());
        choices.add(choice2);
        PartButton choice3 = new PartButton(
                StoreBillSelectType.NewLy100.getName(),
                new FilterClickListener(activity)
                , StoreBillSelectType.NewLy100.getName());
        choices.add(choice3);
        // Assigning the shared field means a later tap on another filter replaces this popup as
        // the one the click listener dismisses.
        activity.storeStatusView = new DropDownPopup(activity.mContext, choices, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.storeStatusView.setChoiceView(mChoiceView);
        activity.storeStatusView.setAnimationStyle(R.anim.popup_up_in);
        activity.storeStatusView.showAsDropDown(mChoiceView);
    }

}
