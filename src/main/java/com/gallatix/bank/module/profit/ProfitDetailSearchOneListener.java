/*
 * Forwards the start and end dates chosen through the date-range callback, unchanged, to
 * ProfitDetailSearchOneActivity.queryProfitList.
 */
package com.gallatix.bank.module.profit;

import com.gallatix.bank.utils.datepicker.DateRangeCallback;

class ProfitDetailSearchOneListener
  implements DateRangeCallback
{
  final ProfitDetailSearchOneActivity activity;

  ProfitDetailSearchOneListener(ProfitDetailSearchOneActivity activity)
  {
    this.activity = activity;
  }

  public void onRangeSelected(String start, String end)
  {
    this.activity.queryProfitList(start, end);
  }
}
