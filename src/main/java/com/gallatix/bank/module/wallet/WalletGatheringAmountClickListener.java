package com.gallatix.bank.module.wallet;

import android.view.View;

import com.gallatix.bank.view.TwoTextLineView;

/**
 * Tapping an amount choice selects the matching child of the history layout, using the index
 * stored in the choice view's tag.
 */
class WalletGatheringAmountClickListener implements View.OnClickListener {
    final WalletGatheringActivity activity;
    final TwoTextLineView choiceView;

    WalletGatheringAmountClickListener(final WalletGatheringActivity owner, final TwoTextLineView choiceView) {
        this.activity = owner;
        this.choiceView = choiceView;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer: a null tag throws NullPointerException, and any other type
        // throws ClassCastException.
        int index = ((Integer)choiceView.getTag()).intValue();
        activity.selectChild(activity.historyLayout, index);
    }
}
