/*
 * Keeps the history screen's tabs, indicator line and keyboard in step with the ViewPager.
 * Selecting a page recolours the tabs and queries that page's history. Scrolling slides the
 * indicator line, and any scroll-state change hides the soft keyboard.
 */
package com.gallatix.bank.module.store;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

class StoreZeroCommissionHistoryPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final StoreZeroCommissionHistoryActivity activity;
  
  StoreZeroCommissionHistoryPageChangeListener(StoreZeroCommissionHistoryActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onPageSelected(int position)
  {
    this.activity.updateTabColors();
    // The page index becomes the type code: page 0 queries "00" and page 1 queries "01".
    this.activity.queryHistory("0" + position);
  }
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    // The pixel offset is divided by three before moving the line; for example, a 300-pixel offset
    // with a 180-pixel line at position 1 gives 100 + 180 = 280 pixels.
    positionOffsetPixels /= 3;
    com.nineoldandroids.view.ViewPropertyAnimator.animate(this.activity.indicatorLine).translationX((float)(positionOffsetPixels + this.activity.indicatorLine.getWidth() * position)).setDuration(0L);
  }
  
  @Override
  public void onPageScrollStateChanged(int state)
  {
    ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
  }
}
