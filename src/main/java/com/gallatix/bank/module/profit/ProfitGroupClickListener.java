/*
 * Handles group clicks in the split-profit expandable list, reading the transaction list through
 * the SplitProfitDetailResponseListener that created it. A group without a fee detail list
 * consumes the click, so it does not expand. Other groups let the list expand or collapse and
 * rotate their arrow icon.
 */
package com.gallatix.bank.module.profit;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.gallatix.app.oem0123.R;

class ProfitGroupClickListener
  implements ExpandableListView.OnGroupClickListener
{
  /**
   * A single flag for the whole list rather than one per group; each click on an expandable group
   * toggles it.
   */
  boolean expanded;
  final SplitProfitDetailResponseListener parent;

  ProfitGroupClickListener(SplitProfitDetailResponseListener parent)
  {
    this.parent = parent;
    this.expanded = false;
  }

  public boolean onGroupClick(ExpandableListView listView, View view, int groupPosition, long id)
  {
    boolean bool;
    if (this.parent.activity.transList.get(groupPosition).getFeeDetailList() == null)
    {
      bool = true;
    }
    else
    {
      ImageView arrowView = (ImageView)view.findViewById(R.id.iv_profit_one);
      arrowView.setVisibility(View.VISIBLE);
      if (!this.expanded)
      {
        // The arrow turns from 0 to 180 degrees and then from 180 to 360, each over 300 ms, so
        // after two clicks it is back where it started.
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, "rotation", new float[] { 0.0F, 180.0F }).setDuration(300L);
        animator.start();
        this.expanded = true;
      }
      else
      {
        ObjectAnimator animator = ObjectAnimator.ofFloat(arrowView, "rotation", new float[] { 180.0F, 360.0F }).setDuration(300L);
        animator.start();
        this.expanded = false;
      }
      bool = false;
    }
    return bool;
  }
}
