/*
 * Keeps the withdrawal history tabs in step with the ViewPager. Selecting a page recolours the
 * tabs and queries history for that page, scrolling slides the indicator line, and any change of
 * scroll state hides the soft keyboard.
 */
package com.gallatix.bank.module.wallet;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

import com.nineoldandroids.view.ViewPropertyAnimator;

class HistoryPageChangeListener implements ViewPager.OnPageChangeListener
{
    final WalletGetMoneyHisteryNewActivity activity;

    HistoryPageChangeListener(WalletGetMoneyHisteryNewActivity activity)
    {
        this.activity = activity;
    }

    public void onPageSelected(int position)
    {
        activity.updateTabColors();
        // Pages are zero-based but the query takes a one-based string, so page 0 asks for "1".
        activity.queryHistory(String.valueOf(position + 1));
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // The indicator moves a third of the page scroll distance
        float offsetX = activity.indicatorLine.getWidth() * position + positionOffsetPixels / 3;
        // positionOffsetPixels / 3 is integer division; e.g. width 200, position 1 and 90 px
        // scrolled give 200 + 30 = 230, and a zero duration moves the line at once.
        ViewPropertyAnimator.animate(activity.indicatorLine).translationX(offsetX).setDuration(0L);
    }

    public void onPageScrollStateChanged(int state)
    {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any scroll state change hides the keyboard.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
