/*
 * Supplies a ViewSwitcher with centered white TextViews; the switcher calls makeView whenever it
 * builds a child view.
 */
package com.gallatix.bank.module.mainpage;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gallatix.app.oem0123.R;

/**
 * Makes the switcher's TextViews in white at the fragment's textSize.
 */
class WhiteTextViewFactory implements ViewSwitcher.ViewFactory {
    final MainWalletFragment fragment;

    WhiteTextViewFactory(MainWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View makeView() {
        TextView myText = new TextView(this.fragment.context);
        // The textSize, taken as sp, comes from the fragment at each call, so existing views keep
        // their size.
        myText.setTextSize(this.fragment.textSize);
        myText.setTextColor(this.fragment.getResources().getColor(R.color.white));
        myText.setGravity(Gravity.CENTER);
        return myText;
    }
}
