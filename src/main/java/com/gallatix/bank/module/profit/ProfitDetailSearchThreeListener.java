/*
 * Forwards the start and end dates chosen through the date-range callback, unchanged, to
 * ProfitDetailSearchThreeActivity.queryActiveCodeDredge.
 */
package com.gallatix.bank.module.profit;

import com.gallatix.bank.utils.datepicker.DateRangeCallback;

class ProfitDetailSearchThreeListener
  implements DateRangeCallback
{
  final ProfitDetailSearchThreeActivity activity;

  ProfitDetailSearchThreeListener(ProfitDetailSearchThreeActivity activity)
  {
    this.activity = activity;
  }

  public void onRangeSelected(String start, String end)
  {
    this.activity.queryActiveCodeDredge(start, end);
  }
}
