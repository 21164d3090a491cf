package com.gallatix.bank.module.wallet;

import android.view.View;

import com.gallatix.bank.view.TwoTextLineView;

/**
 * Tapping a history entry copies its left text into the username field and searches at once.
 */
class WalletGatheringLeftTextClickListener implements View.OnClickListener {
    final WalletGatheringActivity activity;
    final TwoTextLineView choiceView;

    WalletGatheringLeftTextClickListener(final WalletGatheringActivity owner, final TwoTextLineView choiceView) {
        this.activity = owner;
        this.choiceView = choiceView;
    }

    @Override
    public void onClick(View v) {
        // The text is set before searchUser runs, so the search uses this entry's value.
        activity.usernameInput
                .setText(choiceView.getLeftText());
        activity.searchUser();
    }
}
