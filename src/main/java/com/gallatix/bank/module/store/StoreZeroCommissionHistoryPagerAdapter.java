/*
 * Pager adapter that shows a fixed list of page views supplied by the history screen. Each view is
 * added to the ViewPager when its page is created and removed when the page is destroyed. The view
 * itself serves as the page key.
 */
package com.gallatix.bank.module.store;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class StoreZeroCommissionHistoryPagerAdapter
  extends PagerAdapter
{
  final StoreZeroCommissionHistoryActivity activity;
  private List<View> views;
  
  public StoreZeroCommissionHistoryPagerAdapter(StoreZeroCommissionHistoryActivity activity, List<View> views)
  {
    this.views = new ArrayList();
    this.activity = activity;
    this.views = views;
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    // Because instantiateItem returns the page view as its key, an identity comparison is enough
    // to match a view to its page.
    return view == object;
  }
  
  @Override
  public int getCount()
  {
    return this.views.size();
  }
  
  @Override
  public void destroyItem(View view, int position, Object object)
  {
    ((ViewPager)view).removeView(this.views.get(position));
  }
  
  @Override
  public CharSequence getPageTitle(int position)
  {
    // Titles are just the page index as text, for example "2" for the third page.
    return "" + position;
  }
  
  @Override
  public Object instantiateItem(View view, int position)
  {
    ((ViewPager)view).addView(this.views.get(position));
    return this.views.get(position);
  }
}
