/*
 * Keeps the record screen in step with its pager. On a page change it refreshes the tabs and
 * queries bills for the new page. While scrolling it moves the indicator line, and on scroll state
 * changes it hides the soft keyboard.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

import com.nineoldandroids.view.ViewPropertyAnimator;

class RecodePageChangeListener implements ViewPager.OnPageChangeListener {

    RecodePageChangeListener(QuickCollectionRecodeActivity_modulefour recodeactivity_modulefour) {
        super();
        activity = recodeactivity_modulefour;
    }

    public void onPageSelected(int position) {
        activity.updateTabs();
        // Pages are zero-based but the query takes a one-based string, so page 0 asks for "1".
        activity.queryBills(String.valueOf(position + 1));
    }

    /**
     * positionOffsetPixels / 3 is integer division. For example, position 1, offset 300 px and
     * line width 120 give 100 + 120 = 220. A duration of 0 makes the move immediate.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // move the tab indicator along with the scrolled page
        ViewPropertyAnimator.animate(activity.indicatorLine).translationX(positionOffsetPixels / 3 + activity.indicatorLine.getWidth() * position).setDuration(0L);
    }

    /**
     * This runs on every scroll state change, not only when a drag starts.
     */
    public void onPageScrollStateChanged(int state) {
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    final QuickCollectionRecodeActivity_modulefour activity;
}
