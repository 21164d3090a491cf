/*
 * Supplies a ViewSwitcher with centered TextViews in the stoken_pressed color; makeView is called
 * by the switcher whenever it builds a child view.
 */
package com.gallatix.bank.module.mainpage;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.gallatix.app.oem0123.R;

/**
 * Makes the switcher's TextViews in the stoken_pressed color at the fragment's textSize.
 */
class PressedTextViewFactory implements ViewSwitcher.ViewFactory {
    final MainWalletFragment fragment;

    PressedTextViewFactory(MainWalletFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public View makeView() {
        TextView myText = new TextView(this.fragment.context);
        // The fragment's textSize, taken as sp, is read on each call, so a later change styles
        // only views made afterward.
        myText.setTextSize(this.fragment.textSize);
        myText.setTextColor(this.fragment.getResources().getColor(R.color.stoken_pressed));
        myText.setGravity(Gravity.CENTER);
        return myText;
    }
}
