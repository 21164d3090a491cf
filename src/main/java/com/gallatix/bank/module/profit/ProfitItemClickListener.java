/*
 * Forwards item clicks on a ProfitActivity list, with all four arguments unchanged, to
 * ProfitActivity.onCooperatorClick.
 */
package com.gallatix.bank.module.profit;

import android.view.View;
import android.widget.AdapterView;

class ProfitItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ProfitActivity activity;

  ProfitItemClickListener(ProfitActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.onCooperatorClick(parent, view, position, id);
  }
}
