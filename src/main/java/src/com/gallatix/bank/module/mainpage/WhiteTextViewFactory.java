package com.gallatix.bank.module.mainpage;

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
        myText.setTextSize(this.fragment.textSize);
        myText.setTextColor(this.fragment.getResources().getColor(R.color.white));
        // 17 is Gravity.CENTER, that is horizontal 1 plus vertical 16.
        myText.setGravity(17);
        return myText;
    }
}
