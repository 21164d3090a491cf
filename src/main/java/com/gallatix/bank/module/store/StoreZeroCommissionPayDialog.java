package com.gallatix.bank.module.store;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

/**
 * Confirm dialog for the zero commission payment. The right button submits the order, then
 * dismisses; the left button only dismisses.
 */
class StoreZeroCommissionPayDialog
  extends ConfirmDialog
{
  final StoreZeroCommissionPayClickListener parentListener;
  
  StoreZeroCommissionPayDialog(StoreZeroCommissionPayClickListener paramStoreZeroCommissionPayClickListener, Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4)
  {
    super(paramContext, paramString1, paramString2, paramString3, paramString4);
    this.parentListener = paramStoreZeroCommissionPayClickListener;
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
