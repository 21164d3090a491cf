/*
 * Serves a fixed list of prebuilt page views to the history ViewPager: instantiateItem adds the
 * view at a position to the pager and returns that same view as the page key, and destroyItem
 * removes it again.
 */
package com.gallatix.bank.module.wallet;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class HistoryPagerAdapter extends PagerAdapter
{
    final WalletGetMoneyHisteryNewActivity activity;
    private List<View> views = new ArrayList();

    public HistoryPagerAdapter(WalletGetMoneyHisteryNewActivity activity, List list)
    {
        this.activity = activity;
        // The caller's list replaces the default empty one, so the adapter uses it directly; a
        // null list would fail in getCount.
        views = list;
    }

    public int getCount()
    {
        return views.size();
    }

    public boolean isViewFromObject(View arg0, Object arg1)
    {
        // Holds because the page key is the view itself, as returned by instantiateItem.
        return arg0 == arg1;
    }

    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager) container).removeView(views.get(position));
    }

    public CharSequence getPageTitle(int position)
    {
        return "" + position;
    }

    public Object instantiateItem(View container, int position)
    {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }
}
