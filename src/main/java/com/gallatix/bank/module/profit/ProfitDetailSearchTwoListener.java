/*
 * Forwards the start and end dates chosen through the date-range callback, unchanged, to
 * ProfitDetailSearchTwoActivity.queryData.
 */
package com.gallatix.bank.module.profit;

import com.gallatix.bank.utils.datepicker.DateRangeCallback;

class ProfitDetailSearchTwoListener
  implements DateRangeCallback
{
  final ProfitDetailSearchTwoActivity activity;

  ProfitDetailSearchTwoListener(ProfitDetailSearchTwoActivity activity)
  {
    this.activity = activity;
  }

  public void onRangeSelected(String start, String end)
  {
    this.activity.queryData(start, end);
  }
}
