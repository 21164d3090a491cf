/*
 * Pager adapter over a list of page views given at construction. instantiateItem adds the view at
 * a position to the pager and returns that same view as its key, which is why isViewFromObject
 * compares by identity.
 */
package com.gallatix.bank.module.quickcollection;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class RecodePagerAdapter extends PagerAdapter {

    public RecodePagerAdapter(QuickCollectionRecodeActivity_modulefour recodeactivity_modulefour, List list) {
        super();
        pages = new ArrayList();
        activity = recodeactivity_modulefour;
        pages = list;
    }

    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    public int getCount() {
        return pages.size();
    }

    /**
     * Removes the same list view that instantiateItem added for that position.
     */
    public void destroyItem(View view, int i, Object obj) {
        ((ViewPager) view).removeView((View) pages.get(i));
    }

    public CharSequence getPageTitle(int i) {
        // The title is just the position as text; for example, 2 gives "2".
        return (new StringBuilder()).append(i).append("").toString();
    }

    public Object instantiateItem(View view, int i) {
        ((ViewPager) view).addView((View) pages.get(i));
        return pages.get(i);
    }

    final QuickCollectionRecodeActivity_modulefour activity;
    private List pages;
}
