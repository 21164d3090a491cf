/*
 * One-button confirm dialog used when the provider check says the user is not a partner. Both
 * button handlers are empty.
 */
package com.gallatix.bank.module.profit;

import android.content.Context;

import com.gallatix.bank.widget.dialog.ConfirmDialog;

class NotPartnerDialog extends ConfirmDialog
{
  final IsProviderResponseListener parent;

  NotPartnerDialog(IsProviderResponseListener parent, Context context, String title, String message, String buttonText)
  {
    super(context, title, message, buttonText);
    this.parent = parent;
  }

  public void rightBtDo()
  {
  }

  public void leftBtDo()
  {
  }
}
