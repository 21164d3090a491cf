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
  
  public StoreZeroCommissionHistoryPagerAdapter(StoreZeroCommissionHistoryActivity paramStoreZeroCommissionHistoryActivity, List<View> paramList)
  {
    // This empty list is replaced at once. The adapter keeps the caller's list, so getCount
    // follows that list.
    this.views = new ArrayList();
    this.activity = paramStoreZeroCommissionHistoryActivity;
    this.views = paramList;
  }
  
  @Override
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    // Each page key is the page view itself, returned by instantiateItem, so an identity check is
    // enough.
    return paramView == paramObject;
  }
  
  @Override
  public int getCount()
  {
    return this.views.size();
  }
  
  @Override
  public void destroyItem(View paramView, int paramInt, Object paramObject)
  {
    ((ViewPager)paramView).removeView((View)this.views.get(paramInt));
  }
  
  @Override
  public CharSequence getPageTitle(int paramInt)
  {
    // Titles are the page index as text; for example, page 0 gives "0".
    return "" + paramInt;
  }
  
  @Override
  public Object instantiateItem(View paramView, int paramInt)
  {
    ((ViewPager)paramView).addView((View)this.views.get(paramInt));
    return this.views.get(paramInt);
  }
}
