/*
 * Handles a tap on a withdrawal speed option that also opens the sub-type popup. It marks the
 * tapped view blue and the other option grey, and picks the popup background to match the option.
 * It then stores the view's tagged WithDrawTypeListEntity as the selected type, with a sub-type
 * taken from pendingIndex, refreshes the fee, and finally shows the popup under the tapped view.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.ExWithdrawTypeListEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.WithDrawTypeListEntity;

class PopupChooseClickListener implements View.OnClickListener
{
    final WalletGetMoneyActivity activity;
    private int index;

    public PopupChooseClickListener(WalletGetMoneyActivity activity, int index)
    {
        this.activity = activity;
        this.index = index;
    }

    public void onClick(View view)
    {
        view.setBackgroundResource(R.drawable.bg_text_blue_gallatix2);
        // The index picks which sibling is greyed: 0 greys child 1, and any other value greys
        // child 0.
        if (index == 0)
        {
            // The count check covers a speedView holding a single option.
            if (activity.speedView.getChildCount() >= 2)
                activity.speedView.getChildAt(1).setBackgroundResource(R.drawable.bg_text_grey_gallatix);
            activity.popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_popup1));
        }
        else
        {
            activity.speedView.getChildAt(0).setBackgroundResource(R.drawable.bg_text_grey_gallatix);
            activity.popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.background_popup2));
        }

        WithDrawTypeListEntity tag = (WithDrawTypeListEntity) view.getTag();
        // A view without a tag still changes colour and opens the popup, but leaves the selection
        // unchanged.
        if (tag != null)
        {
            activity.selectedWithDrawType = tag;
            // Reuses pendingIndex from the last list pick, falling back to the first sub-type when
            // the new type's sub-type list is shorter.
            if (activity.pendingIndex >= activity.selectedWithDrawType.getExWithdrawTypeList().size())
                activity.pendingIndex = 0;
            // E.g. pendingIndex 2 with a two-entry sub-type list resets to 0 and selects the first
            // entry; an empty list throws at get.
            activity.selectedExType = (ExWithdrawTypeListEntity) activity.selectedWithDrawType.getExWithdrawTypeList().get(activity.pendingIndex);
            activity.refreshFeeDisplay();
        }
        // Shown last so the popup opens with the background chosen above.
        activity.popupWindow.showAsDropDown(view);
    }
}
