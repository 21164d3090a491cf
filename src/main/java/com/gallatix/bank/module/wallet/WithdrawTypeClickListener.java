/*
 * Handles a tap on a withdrawal speed option that has no popup. The tapped view turns blue and the
 * other option grey. The view's tagged WithDrawTypeListEntity becomes the selected type with its
 * first sub-type, and the fee display is refreshed.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;

import com.gallatix.app.oem0123.R;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.ExWithdrawTypeListEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawinit.WithDrawTypeListEntity;

class WithdrawTypeClickListener implements View.OnClickListener
{
    final WalletGetMoneyActivity activity;
    private int index;

    public WithdrawTypeClickListener(WalletGetMoneyActivity activity, int index)
    {
        this.activity = activity;
        this.index = index;
    }

    public void onClick(View view)
    {
        view.setBackgroundResource(R.drawable.bg_text_blue_gallatix1);
        if (index == 0)
        {
            // Index 0 greys child 1 only when speedView has at least two children, while any other
            // index greys child 0.
            if (activity.speedView.getChildCount() >= 2)
                activity.speedView.getChildAt(1).setBackgroundResource(R.drawable.bg_text_grey_gallatix);
        }
        else
        {
            activity.speedView.getChildAt(0).setBackgroundResource(R.drawable.bg_text_grey_gallatix);
        }

        WithDrawTypeListEntity tag = (WithDrawTypeListEntity) view.getTag();
        if (tag != null)
        {
            activity.selectedWithDrawType = tag;
            // This always takes the first sub-type and ignores pendingIndex; an empty sub-type
            // list throws here.
            activity.selectedExType = (ExWithdrawTypeListEntity) activity.selectedWithDrawType.getExWithdrawTypeList().get(0);
            activity.refreshFeeDisplay();
        }
    }
}
