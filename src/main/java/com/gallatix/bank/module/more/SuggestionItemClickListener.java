package com.gallatix.bank.module.more;

import android.view.View;

import com.gallatix.bank.constant.Contant;

class SuggestionItemClickListener implements View.OnClickListener {

    final SuggestionActivity activity;
    final int position;

    SuggestionItemClickListener(SuggestionActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The null check covers a click before any popup exists. position indexes
        // Contant.SUGGESTION_LIST, the same array initTypeButtons walks.
        if (activity.typePopup != null){
            activity.typePopup.dismiss();
        }
        activity.typeText.setText(Contant.SUGGESTION_LIST[position]);
    }
}
