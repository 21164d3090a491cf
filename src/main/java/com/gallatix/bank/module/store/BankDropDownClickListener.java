/*
 * Opens a drop-down list of the activity's city names under the clicked choice view, or shows a
 * toast when there are no cities to choose from.
 */
package com.gallatix.bank.module.store;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.view.ChoiceClickListener;
import com.gallatix.bank.widget.view.ChoicePopupWindow;
import com.gallatix.bank.widget.view.DownChoceView;

import java.util.List;

/**
 * 开户行选择
 */
class BankDropDownClickListener implements ChoiceClickListener {
    final StoreChoseOpenBankActivity activity;

    BankDropDownClickListener(StoreChoseOpenBankActivity activity1) {
        super();
        activity = activity1;
    }

    @Override
    public void onChoiceSelected(DownChoceView downChoceView) {
        List list = activity.getCityNames();
        if (list != null && list.size() > 0) {
            // getCityNames is called again here rather than reusing the list checked above. The
            // popup is bound to the clicked view through setChoiceView and is shown anchored below
            // it.
            ChoicePopupWindow popupWindow = new ChoicePopupWindow(activity.mContext, activity.getCityNames());
            popupWindow.setChoiceView(downChoceView);
            popupWindow.setAnimationStyle(R.anim.popup_up_in);
            popupWindow.showAsDropDown(downChoceView);
        } else {
            activity.showToast(ValueUtil.getString(R.string.string_store_chose_open_bank_tip01));
        }
    }
}
