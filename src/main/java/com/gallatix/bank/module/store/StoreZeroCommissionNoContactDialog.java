package com.gallatix.bank.module.store;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

/**
 * Single-button dialog. Only rightBtDo acts, dismissing through the static field that the click
 * listener set to this dialog before showing it.
 */
class StoreZeroCommissionNoContactDialog
  extends ConfirmDialog
{
  final StoreZeroCommissionHistoryDetailClickListener parent;
  
  StoreZeroCommissionNoContactDialog(StoreZeroCommissionHistoryDetailClickListener paramStoreZeroCommissionHistoryDetailClickListener, Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    super(paramContext, paramString1, paramString2, paramString3);
    this.parent = paramStoreZeroCommissionHistoryDetailClickListener;
  }
  
  @Override
  public void leftBtDo() {}
  
  @Override
  public void rightBtDo()
  {
    StoreZeroCommissionHistoryDetailActivity.dialog.dismiss();
  }
}
