/*
 * Sends the user from ProfitBackActivity to the main page activity whenever the view this listener
 * is set on is clicked.
 */
package com.gallatix.bank.module.profit;

import android.content.Intent;
import android.view.View;

import com.gallatix.bank.constant.Contant;

class MainPageClickListener
  implements View.OnClickListener
{
  final ProfitBackActivity activity;

  MainPageClickListener(ProfitBackActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    Intent flagIntent = new Intent();
    flagIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    flagIntent.putExtra("flag", "profit");
    // The target class is looked up at click time from Contant.getMainPageActivity.
    Intent mainIntent = new Intent(this.activity, Contant.getMainPageActivity());
    this.activity.startActivity(mainIntent);
  }
}
