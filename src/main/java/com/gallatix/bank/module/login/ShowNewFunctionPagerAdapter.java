/*
 * Feeds a fixed list of views to a ViewPager. instantiateItem adds the view at a position and
 * returns the view itself as the key, which is why isViewFromObject compares by identity.
 * destroyItem removes that view. Page titles are the position numbers as text, and releaseViews
 * passes each view to the activity to free its images.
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
class ShowNewFunctionPagerAdapter extends PagerAdapter {

    final ShowNewFunctionActivity activity;
    //界面列表
    private List<View> views = new ArrayList<View>();

    public ShowNewFunctionPagerAdapter(ShowNewFunctionActivity activity, List<View> views) {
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


    public void releaseViews() {
        for (View view : views) {
            activity.releaseViewImages(view);
        }
    }
}
