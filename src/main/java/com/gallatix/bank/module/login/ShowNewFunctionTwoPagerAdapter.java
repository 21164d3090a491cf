/*
 * Feeds a fixed list of views to a ViewPager for ShowNewFunctionActivityTwo. instantiateItem adds
 * the view at a position and returns the view itself as its key, so isViewFromObject compares by
 * identity. destroyItem removes that view, and page titles are the positions as text.
 */
package com.gallatix.bank.module.login;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页 Pager类
 */
class ShowNewFunctionTwoPagerAdapter extends PagerAdapter {

    final ShowNewFunctionActivityTwo activity;
    //界面列表
    private List<View> views = new ArrayList<View>();

    public ShowNewFunctionTwoPagerAdapter(ShowNewFunctionActivityTwo activity, List<View> views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "" + position;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

}
