/*
 * Two-button confirmation shown before a zero-commission payment. The right button submits the
 * order through the activity reached via the click listener, then closes the dialog. The left
 * button only closes it.
 */
package com.gallatix.bank.module.store;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class StoreZeroCommissionPayDialog
  extends ConfirmDialog
{
  final StoreZeroCommissionPayClickListener parentListener;
  
  StoreZeroCommissionPayDialog(StoreZeroCommissionPayClickListener parentListener, Context context, String title, String message, String leftText, String rightText)
  {
    super(context, title, message, leftText, rightText);
    this.parentListener = parentListener;
  }
  
  @Override
  public void rightBtDo()
  {
    this.parentListener.activity.submitOrder();
    dismiss();
  }
  
  @Override
  public void leftBtDo()
  {
    dismiss();
  }
}
