package com.gallatix.bank.module.quickcollection;

import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

import com.animation.view.ViewAnimator;

/**
 * Keeps the tabs, bill query, indicator line and soft keyboard in step with the pager.
 */
class RecodePageChangeListener implements ViewPager.OnPageChangeListener {

    RecodePageChangeListener(QuickCollectionRecodeActivity_modulefour recodeactivity_modulefour) {
        super();
        activity = recodeactivity_modulefour;
    }

    public void onPageSelected(int i) {
        activity.updateTabs();
        // Page indexes are zero-based but queryBills takes a one-based string: page 0 sends "1".
        activity.queryBills(String.valueOf(i + 1));
    }

    public void onPageScrolled(int i, float f, int j) {
        // move the tab indicator along with the scrolled page
        int k = j / 3;
        ViewAnimator.animate(activity.indicatorLine).translationX(k + activity.indicatorLine.getWidth() * i).setDuration(0L);
    }

    public void onPageScrollStateChanged(int i) {
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService("input_method");
        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        keyboard.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 2);
    }

    final QuickCollectionRecodeActivity_modulefour activity;
}
