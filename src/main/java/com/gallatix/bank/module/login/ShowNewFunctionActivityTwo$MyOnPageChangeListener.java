package com.gallatix.bank.module.login;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Keeps the activity's currentPage in step with the selected page and builds a slide animation
 * between neighbouring pages.
 */
public class ShowNewFunctionActivityTwo$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShowNewFunctionActivityTwo activity;

    public ShowNewFunctionActivityTwo$MyOnPageChangeListener(ShowNewFunctionActivityTwo activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        Animation animation = null;
        // The start position comes from the side of the previous page; for example, moving from
        // page 1 to page 2 gives TranslateAnimation(1, 2, 0, 0).
        switch (arg0) {
        case 0:
            switch (activity.currentPage) {
            case 1:
                animation = new TranslateAnimation(arg0 + 1, arg0, 0, 0);
                break;
            }
            break;
        case 1:
            switch (activity.currentPage) {
            case 0:
                animation = new TranslateAnimation(arg0 - 1, arg0, 0, 0);
                break;
            case 2:
                animation = new TranslateAnimation(arg0 + 1, arg0, 0, 0);
                break;
            }
            break;
        case 2:
            switch (activity.currentPage) {
            case 1:
                animation = new TranslateAnimation(arg0 - 1, arg0, 0, 0);
                break;
            case 3:
                animation = new TranslateAnimation(arg0 + 1, arg0, 0, 0);
                break;
            }
            break;
        case 3:
            switch (activity.currentPage) {
            case 2:
                animation = new TranslateAnimation(arg0 - 1, arg0, 0, 0);
                break;
            case 4:
                animation = new TranslateAnimation(arg0 + 1, arg0, 0, 0);
                break;
            }
            break;
        case 4:
            switch (activity.currentPage) {
            case 3:
                animation = new TranslateAnimation(arg0 - 1, arg0, 0, 0);
                break;
            }
            break;
        }
        // Updated before the animation is configured, so the next selection is compared against
        // this page.
        activity.currentPage = arg0;
        animation.setFillAfter(true);
        // 300 ms slide; setFillAfter keeps the end position once it finishes.
        animation.setDuration(300);
    }

}
