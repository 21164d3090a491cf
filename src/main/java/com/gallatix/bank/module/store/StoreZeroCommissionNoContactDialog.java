/*
 * Single-button notice shown when no customer-service hotline is set. Its button dismisses the
 * dialog through the activity's static dialog field, which the detail click listener sets to this
 * instance just before showing it.
 */
package com.gallatix.bank.module.store;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class StoreZeroCommissionNoContactDialog
  extends ConfirmDialog
{
  final StoreZeroCommissionHistoryDetailClickListener parent;
  
  StoreZeroCommissionNoContactDialog(StoreZeroCommissionHistoryDetailClickListener parent, Context context, String title, String message, String buttonText)
  {
    super(context, title, message, buttonText);
    this.parent = parent;
  }
  
  @Override
  public void leftBtDo() {}
  
  @Override
  public void rightBtDo()
  {
    StoreZeroCommissionHistoryDetailActivity.dialog.dismiss();
  }
}
