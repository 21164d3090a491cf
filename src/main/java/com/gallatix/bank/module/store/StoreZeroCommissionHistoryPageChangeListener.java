package com.gallatix.bank.module.store;

import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

class StoreZeroCommissionHistoryPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final StoreZeroCommissionHistoryActivity activity;
  
  StoreZeroCommissionHistoryPageChangeListener(StoreZeroCommissionHistoryActivity paramStoreZeroCommissionHistoryActivity)
  {
    this.activity = paramStoreZeroCommissionHistoryActivity;
  }
  
  @Override
  public void onPageSelected(int paramInt)
  {
    this.activity.updateTabColors();
    // The query type is "0" plus the page index; for example, page 1 gives "01".
    this.activity.queryHistory("0" + paramInt);
  }
  
  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
    // Position is a third of the pixel offset plus the indicator width times the page index. For
    // example, offset 90, width 120 and page 1 give 30 + 120 = 150.
    paramInt2 /= 3;
    com.b.c.a_2.a(this.activity.indicatorLine).a((float)(paramInt2 + this.activity.indicatorLine.getWidth() * paramInt1)).a(0L);
  }
  
  /**
   * Any change of scroll state hides the soft keyboard.
   */
  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
    ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getWindowToken(), 2);
  }
}
