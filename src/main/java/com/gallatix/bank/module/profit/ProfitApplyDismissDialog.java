/*
 * One-button confirm dialog for ProfitApplyPageActivity whose right button closes the dialog held
 * in the activity's static dialog field.
 */
package com.gallatix.bank.module.profit;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class ProfitApplyDismissDialog extends ConfirmDialog
{
  final ProfitApplyPageActivity activity;

  ProfitApplyDismissDialog(ProfitApplyPageActivity activity, Context context, String title, String message, String buttonText)
  {
    super(context, title, message, buttonText);
    this.activity = activity;
  }

  public void rightBtDo()
  {
    // This closes whatever the static field holds, which is this dialog only when it was stored
    // there.
    ProfitApplyPageActivity.dialog.dismiss();
  }

  public void leftBtDo()
  {
  }
}
